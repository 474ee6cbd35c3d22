package app.systembar

/**
 * A system bar's style: its colour as a packed Compose colour (16, Color.Unspecified, keeps the
 * window's) and whether its icons are dark.
 */
data class ArrivalComponent(val backgroundColor: Long, val isDarkContent: Boolean) {
    companion object {
        /** Leaves the bar as it is. */
        val Unset = ArrivalComponent(16L, false)
    }
}
