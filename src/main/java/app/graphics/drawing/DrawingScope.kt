package app.graphics.drawing

import android.graphics.Canvas
import android.graphics.Paint
import app.graphics.path.PathData
import app.graphics.path.PathWrapper

/** A canvas that vector parts draw into. */
class DrawingScope(val canvas: Canvas) {
    companion object {
        /** Draws [path] with [paint] at [alpha], filled or, with a [style], stroked. */
        @JvmStatic
        fun drawPath(scope: DrawingScope, path: PathData, paint: PathWrapper, alpha: Float, style: StrokeStyle?, blendMode: Int) {
            val p = Paint(paint.paint)
            p.alpha = (alpha * 255).toInt().coerceIn(0, 255)
            if (style == null) {
                p.style = Paint.Style.FILL
            } else {
                p.style = Paint.Style.STROKE
                p.strokeWidth = style.width
                p.strokeMiter = style.miter
                p.strokeCap = Paint.Cap.entries[style.cap]
                p.strokeJoin = Paint.Join.entries[style.join]
            }
            scope.canvas.drawPath(path.path, p)
        }
    }
}

/** How a path is stroked: width, miter limit, cap and join (ordinals of Paint's) and a flags mask. */
class StrokeStyle(val width: Float, val miter: Float, val cap: Int, val join: Int, val mask: Int)
