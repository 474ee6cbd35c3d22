package logging

import androidx.work.Logger

/** WorkManager's logger under the name the copied WorkTimer uses. */
object LoggerHolder {
    @JvmStatic
    fun createTag(name: String): String = Logger.tagWithPrefix(name)

    @JvmStatic
    fun get(): Logger = Logger.get()
}
