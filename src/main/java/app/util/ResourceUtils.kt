package app.util

import android.content.Context

object ResourceUtils {
    /** The flag drawable named by the lower-case country [code], or 0 when the app has none. */
    fun getDrawableId(context: Context, code: String): Int =
        context.resources.getIdentifier(code.lowercase(), "drawable", context.packageName)
}
