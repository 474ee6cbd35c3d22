/*
 * Applies the requested status and navigation bar styles to a window while a lifecycle is started,
 * and puts back the earlier styles when it stops. On ON_START, each bar style that is not Unset
 * first records the window's current color and content darkness, then applies its own. On ON_STOP,
 * those recorded values are reapplied. The previous-style fields are shared between the two
 * events, so restoring only reflects the real window state after an ON_START.
 */
package app.systembar

import android.os.Build
import android.view.Window

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import graphics.ColorUtils
import graphics.ColorValue

import insets.SystemBarsController

class SystemBarStyler(
    val window: Window,
    val statusBarStyle: ArrivalComponent,
    val navigationBarStyle: ArrivalComponent,
) : LifecycleEventObserver {
    val controller = SystemBarsController(window, window.decorView)
    var previousStatusBarStyle = ArrivalComponent.Unset
    var previousNavigationBarStyle = ArrivalComponent.Unset

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (statusBarStyle != ArrivalComponent.Unset) {
                    val currentStyle = ArrivalComponent(
                        backgroundColor = ColorUtils.fromArgb(window.statusBarColor),
                        isDarkContent = controller.appearance.isDarkStatusBarContent()
                    )
                    // This must be captured before the new style is applied, or ON_STOP would
                    // restore the requested style instead of the original one.
                    previousStatusBarStyle = currentStyle
                    controller.appearance.setDarkStatusBarContent(statusBarStyle.isDarkContent)
                    // A background color equal to 16L leaves the window's bar color unchanged, and
                    // only content darkness is applied.
                    if (statusBarStyle.backgroundColor != 16L) window.statusBarColor = ColorUtils.toArgb(statusBarStyle.backgroundColor)
                }
                if (navigationBarStyle != ArrivalComponent.Unset) {
                    val currentStyle = ArrivalComponent(
                        backgroundColor = ColorUtils.fromArgb(window.navigationBarColor),
                        isDarkContent = controller.appearance.isDarkNavigationBarContent()
                    )
                    previousNavigationBarStyle = currentStyle
                    applyNavigationBarStyle(navigationBarStyle)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (statusBarStyle != ArrivalComponent.Unset) {
                    controller.appearance.setDarkStatusBarContent(previousStatusBarStyle.isDarkContent)
                    if (previousStatusBarStyle.backgroundColor != 16L) window.statusBarColor = ColorUtils.toArgb(previousStatusBarStyle.backgroundColor)
                }
                // Restoring goes through the same path as applying, so the scrim check also runs
                // on the previous navigation style.
                if (navigationBarStyle != ArrivalComponent.Unset) applyNavigationBarStyle(previousNavigationBarStyle)
            }
            else -> Unit
        }
    }

    fun applyNavigationBarStyle(style: ArrivalComponent) {
        controller.appearance.setDarkNavigationBarContent(style.isDarkContent)
        // Darkness is read back after setting it. If dark content was requested but is not
        // reported, a fully opaque background (alpha 1.0) gets the scrim composited over it.
        val shouldApplyScrim = style.isDarkContent && !controller.appearance.isDarkNavigationBarContent()
        val scrimColor = SystemBarStyling.scrimColor
        if (style.backgroundColor != 16L) {
            val backgroundColor = if (shouldApplyScrim && ColorValue.alpha(style.backgroundColor) == 1.0f) {
                ColorUtils.compositeOver(scrimColor, style.backgroundColor)
            } else {
                style.backgroundColor
            }
            val colorArgb = ColorUtils.toArgb(backgroundColor)
            window.navigationBarColor = colorArgb
            // On API 28 and above, the divider takes the same color as the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) window.navigationBarDividerColor = colorArgb
        }
    }
}
