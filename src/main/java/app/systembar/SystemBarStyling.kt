/*
 * Lets a composable style the system bars of its hosting activity's window. It finds the window,
 * remembers a SystemBarStyler for the given styles, and passes the styler and the current
 * lifecycle to a keyed effect.
 */
package app.systembar

import android.app.Activity
import android.content.ContextWrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import app.arrival.DispatchLambda

import colorspace.ColorSpaces

import graphics.ColorUtils

import lifecycle.LifecycleLocals

import runtime.Bitmask

object SystemBarStyling {
    /**
     * Scrim used for opaque navigation bar backgrounds when requested dark content is not honored:
     * gray components of 0.1 at 0.5 alpha.
     */
    val scrimColor = ColorUtils.fromComponents(0.1f, 0.1f, 0.1f, 0.5f, ColorSpaces.standard)

    @Composable
    fun applySystemBarStyle(statusBarStyle: ArrivalComponent, navigationBarStyle: ArrivalComponent) {
        val window = run {
            var currentContext = LocalContext.current
            var activity: Activity? = null
            // Unwraps ContextWrapper layers until an Activity is found. If there is no activity at
            // the root, the composable returns and styles nothing.
            while (true) {
                if (currentContext is Activity) {
                    activity = currentContext
                    break
                } else if (currentContext is ContextWrapper) {
                    currentContext = currentContext.baseContext
                    continue
                } else {
                    break
                }
            }
            activity?.window
        } ?: return

        // A new styler is made when the window or either bar style changes.
        val styler = remember(window, statusBarStyle, navigationBarStyle) {
            SystemBarStyler(window, statusBarStyle, navigationBarStyle)
        }

        val lifecycleOwner = LifecycleLocals.LocalLifecycleOwner.current
        val lifecycle = lifecycleOwner.lifecycle
        val effect = remember(lifecycle, styler) {
            DispatchLambda(3, lifecycle, styler)
        }
        Bitmask.keyedEffect(
            styler,
            lifecycle,
            effect
        )
    }
}
