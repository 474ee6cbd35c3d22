package app.graphics

/** A Compose colour in its packed Long form, as the compiled lambdas hold it. */
class Color(val value: Long) {
    val color: androidx.compose.ui.graphics.Color get() = androidx.compose.ui.graphics.Color(value.toULong())

    companion object {
        @JvmStatic
        fun red(value: Long): Float = androidx.compose.ui.graphics.Color(value.toULong()).red
    }
}
