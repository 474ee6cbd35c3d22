/*
 * Draws a vector path that can be trimmed to a fraction of its length, filling and stroking it
 * through DrawingScope. draw() rebuilds sourcePath from pathData when needsRebuild is set and
 * recomputes trimmedPath when either flag is set, then clears both flags. Changes to trimStart,
 * trimEnd or trimOffset therefore take effect only after a caller sets one of these flags.
 */
package app.graphics

import android.graphics.Path
import app.graphics.drawing.DrawingScope
import app.graphics.drawing.StrokeStyle
import app.graphics.path.PathData
import app.graphics.path.PathFactory
import app.graphics.path.PathMeasureWrapper
import app.graphics.path.PathWrapper

class TrimmedPathContent : DrawableContent() {
    var fillAlpha: Float = 1.0f
    var strokeAlpha: Float = 1.0f

    /** Whether the path needs to be rebuilt from [pathData]. True on creation. */
    var needsRebuild = true

    /** Whether the trimmed path must be recomputed although [pathData] is unchanged. */
    var pendingUpdate = false

    /** Cached stroke style, rebuilt on the next draw when [strokeStyleDirty] is set. */
    var strokeStyle: StrokeStyle? = null

    /** Whether [strokeStyle] needs to be rebuilt from its source fields. */
    var strokeStyleDirty = true

    var strokeMiter: Float = 4f
    var strokeWidth: Float = 0f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var pathData: Any = emptyList<Any>()

    var strokePath: PathWrapper? = null
    var fillPath: PathWrapper? = null
    val sourcePath: PathData = PathFactory.create()
    var trimmedPath: PathData = sourcePath
    /**
     * Created only on the first real trim, since a full 0..1 range returns before touching it;
     * NONE mode skips locking, so a single thread must use it.
     */
    val pathMeasure: Lazy<Any> = lazy(
        LazyThreadSafetyMode.NONE,
        PathMeasureSupplier.pathMeasureFactory
    )

    var trimStart: Float = 0f
    var trimEnd: Float = 1f
    var trimOffset: Float = 0f

    fun updateTrimmedPath() {
        val tStart = trimStart
        val tEnd = trimEnd
        val srcPath = sourcePath

        // A full range reuses sourcePath directly, whatever trimOffset is.
        if (tStart == 0.0f && tEnd == 1.0f) {
            trimmedPath = srcPath
            return
        }

        // After the first trim, the separate trimmed path is reused. Its fill type is read before
        // rewind() and written back afterwards, so an even-odd path keeps that rule.
        if (trimmedPath != srcPath) {
            val evenOdd = trimmedPath.path.fillType == Path.FillType.EVEN_ODD
            trimmedPath.path.rewind()
            trimmedPath.path.fillType = if (evenOdd) Path.FillType.EVEN_ODD else Path.FillType.WINDING
        } else {
            trimmedPath = PathFactory.create()
        }

        (pathMeasure.value as PathMeasureWrapper).measure.setPath(srcPath?.path, false)

        val length = (pathMeasure.value as PathMeasureWrapper).measure.length
        // The offset shifts both ends and % 1 wraps them: start 0.25, end 0.75 and offset 0.5 on
        // length 100 give 75 and 25. A trimEnd of 1 with offset 0 also wraps, to 0, so start 0.2
        // gives a 20..100 piece plus an empty 0..0 piece.
        val startDist = ((tStart + trimOffset) % 1.0f) * length
        val endDist = ((tEnd + trimOffset) % 1.0f) * length

        // A segment that wraps past the end is drawn as two pieces
        if (startDist > endDist) {
            (pathMeasure.value as PathMeasureWrapper).getSegment(startDist, length, trimmedPath)
            (pathMeasure.value as PathMeasureWrapper).getSegment(0f, endDist, trimmedPath)
        } else {
            (pathMeasure.value as PathMeasureWrapper).getSegment(startDist, endDist, trimmedPath)
        }
    }

    override fun draw(scope: DrawingScope) {
        // A rebuild also recomputes the trim, so the pendingUpdate branch is needed only when the
        // source is unchanged.
        if (needsRebuild) {
            PathNodes.toPath(pathData as List<*>, sourcePath)
            updateTrimmedPath()
        } else if (pendingUpdate) {
            updateTrimmedPath()
        }
        needsRebuild = false
        pendingUpdate = false
        val fill = fillPath
        if (fill != null) {
            DrawingScope.drawPath(scope, trimmedPath, fill, fillAlpha, null, 56)
        }
        val stroke = strokePath
        if (stroke != null) {
            val style = strokeStyle
            val needsRebuild = strokeStyleDirty
            // StrokeStyle is rebuilt when flagged dirty or never built; otherwise the cached one
            // is reused. Editing strokeWidth, strokeMiter, strokeCap or strokeJoin alone changes
            // nothing until strokeStyleDirty is set.
            val resolvedStyle = if (needsRebuild || style == null) {
                StrokeStyle(
                    strokeWidth,
                    strokeMiter,
                    strokeCap,
                    strokeJoin,
                    16
                ).also {
                    strokeStyle = it
                    strokeStyleDirty = false
                }
            } else {
                style
            }
            DrawingScope.drawPath(scope, trimmedPath, stroke, strokeAlpha, resolvedStyle, 48)
        }
    }

    override fun toString(): String {
        return sourcePath.toString()
    }
}
