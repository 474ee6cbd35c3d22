package layout

/**
 * A layout's coordinates, as MessagingUtils.transformRect uses them: its size (width in the high
 * 32 bits, height in the low) and the mapping of a packed point to the window.
 */
interface LayoutCoordinates {
    val size: Long

    fun mapPoint(point: Long): Long
}
