package app.drawing

import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The draw block that a DrawCache holds. */
class DrawResult(val block: ContentDrawScope.() -> Unit)

/** The density, layout direction and size a draw cache is built for. */
typealias DrawCacheParams = BuildDrawCacheParams

/** The parameters before a node is attached. */
object EmptyDrawCacheParams : DrawCacheParams {
    override val size: Size = Size.Unspecified
    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr
    override val density: Density = Density(1f, 1f)
}
