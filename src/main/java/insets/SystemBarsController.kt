/*
 * Reads and sets whether the status and navigation bars draw dark icons, through
 * WindowInsetsControllerCompat.
 */
package insets

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Whether the window's bars draw dark icons, for light bar colours. */
class SystemBarsController(window: Window, view: View) {
    val appearance = Appearance(WindowInsetsControllerCompat(window, view))

    /**
     * "Dark content" maps to the controller's light-appearance flag, because a light bar
     * background takes dark icons.
     */
    class Appearance(private val controller: WindowInsetsControllerCompat) {
        fun isDarkStatusBarContent(): Boolean = controller.isAppearanceLightStatusBars

        fun setDarkStatusBarContent(dark: Boolean) {
            controller.isAppearanceLightStatusBars = dark
        }

        fun isDarkNavigationBarContent(): Boolean = controller.isAppearanceLightNavigationBars

        fun setDarkNavigationBarContent(dark: Boolean) {
            controller.isAppearanceLightNavigationBars = dark
        }
    }
}
