package velbero.apply

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import app.util.UiHelpers

/** Paints the window's status bar in [color] while the caller is shown. */
@Composable
fun UiHelpers.Companion.StatusBarColor(color: Color) {
    val view = LocalView.current
    SideEffect {
        ((view.context as? Activity) ?: return@SideEffect).window.statusBarColor = color.toArgb()
    }
}
