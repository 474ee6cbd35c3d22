package app.graphics.path

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Paint

/** A platform path. */
class PathData(val path: Path)

object PathFactory {
    fun create(): PathData = PathData(Path())
}

/** Measures a path and copies parts of it. */
class PathMeasureWrapper(val measure: PathMeasure) {
    fun getSegment(start: Float, end: Float, destination: PathData): Boolean =
        measure.getSegment(start, end, destination.path, true)
}

/** The paint a path is filled or stroked with. */
class PathWrapper(val paint: Paint)
