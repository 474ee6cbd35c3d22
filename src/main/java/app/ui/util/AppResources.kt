package app.ui.util

import android.content.res.Resources

/** The app's strings for view models, which hold no context. */
class AppResources(private val resources: Resources) {
    fun getString(resId: Int): String = resources.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)

    fun get(resId: Int): String = getString(resId)
}
