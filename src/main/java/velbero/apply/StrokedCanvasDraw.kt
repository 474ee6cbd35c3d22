/*
 * Draws a decorative filled rectangle in the accent color over the whole canvas, rotated by a
 * fixed angle, and is used as a Canvas onDraw callback.
 */
package velbero.apply

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.rotate

/**
 * strokeWidth is used only as the rotation angle, in degrees.
 */
class StrokedCanvasDraw(private val strokeWidth: Float) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Прямоугольник на весь холст, повёрнутый вокруг центра на strokeWidth градусов
        drawScope.rotate(degrees = strokeWidth) {
            drawRect(
                color = VelbeRoScreens.accentColor,
                topLeft = Offset.Zero,
                size = size,
                style = Fill
            )
        }
    }
}
