package app.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object IconComposable {
    /** A decorative icon tinted with the packed colour [tint]. */
    @JvmStatic
    @Composable
    fun Icon(painter: Painter, modifier: Modifier, tint: Long) =
        androidx.compose.material.Icon(painter, null, modifier, Color(tint.toULong()))
}
