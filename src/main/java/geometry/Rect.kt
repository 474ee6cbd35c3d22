package geometry

/** A rectangle by its edges, as Compose's geometry Rect. */
data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float)
