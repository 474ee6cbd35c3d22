/*
 * Stores the latest draw result and takes density and font scale from whichever node parameters
 * are attached; each setDrawBlock call replaces the stored result.
 */
package app.drawing

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density

class DrawCache : Density {
    var drawResult: DrawResult? = null

    var node: DrawCacheParams = EmptyDrawCacheParams

    fun setDrawBlock(block: ContentDrawScope.() -> Unit): DrawResult {
        return DrawResult(block).also { drawResult = it }
    }

    override val density: Float get() = node.density.density

    override val fontScale: Float get() = node.density.fontScale
}
