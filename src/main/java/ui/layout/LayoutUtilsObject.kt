package ui.layout

import geometry.Rect
import layout.LayoutCoordinates

object LayoutUtils {
    /** The bounds of [coordinates] in its own space: from 0,0 to its size. */
    @JvmStatic
    fun boundsOf(coordinates: LayoutCoordinates): Rect =
        Rect(0f, 0f, (coordinates.size shr 32).toInt().toFloat(), (coordinates.size and 0xffffffffL).toInt().toFloat())
}
