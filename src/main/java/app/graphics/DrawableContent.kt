package app.graphics

import android.graphics.Path
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.toPath
import app.graphics.drawing.DrawingScope
import app.graphics.path.PathData

/** A part of a vector image that draws itself into a DrawingScope. */
abstract class DrawableContent {
    abstract fun draw(scope: DrawingScope)
}

object PathNodes {
    /** Writes the path nodes into [target]. */
    fun toPath(nodes: List<*>, target: PathData): Path {
        @Suppress("UNCHECKED_CAST")
        (nodes as List<PathNode>).toPath(target.path.asComposePath())
        return target.path
    }
}
