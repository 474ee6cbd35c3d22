/*
 * Caches what a draw block produces and replays it on every draw until a reset. Construction
 * registers the node as the cache's parameter source, so cache density and font scale come from
 * this node. The first draw after a reset runs the block under read observation, and the block
 * must store a result through setDrawBlock. Resets from changed reads, measure results, density or
 * layout direction clear both the flag and the result and request a redraw.
 */
package app.drawing

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

internal class DrawingNode(
    val cache: DrawCache,
    var drawBlock: DrawCache.() -> DrawResult,
) : Modifier.Node(), ObserverModifierNode, DrawCacheParams, DrawModifierNode {
    var drawn = false
        private set

    init {
        cache.node = this
    }

    override val density: Density get() = requireDensity()

    override val layoutDirection: LayoutDirection get() = requireLayoutDirection()

    override val size: Size get() = requireLayoutCoordinates().size.toSize()

    fun reset() {
        drawn = false
        cache.drawResult = null
        invalidateDraw()
    }

    override fun onAttach() { }

    override fun onMeasureResultChanged() = reset()

    override fun onObservedReadsChanged() {
        reset()
    }

    fun onDensityChange() {
        reset()
    }

    fun onLayoutDirectionChange() {
        reset()
    }

    override fun ContentDrawScope.draw() {
        if (!drawn) {
            // Cleared first so that a result left from an earlier run cannot satisfy the check
            // below.
            cache.drawResult = null
            observeReads {
                with(cache) { drawBlock() }
            }
            if (cache.drawResult == null) {
                error("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }

        cache.drawResult!!.block.invoke(this)
    }
}
