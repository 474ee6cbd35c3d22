package app.geometry

/** A rectangle by its edges, as Compose's geometry Rect. */
data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    companion object {
        @JvmField
        val EMPTY = Rect(0f, 0f, 0f, 0f)
    }
}
