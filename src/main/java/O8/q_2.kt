package O8

/** Kotlin's text checks under their obfuscated names. */
object q_2 {
    /** Whether [text] holds only whitespace. */
    fun j0(text: CharSequence): Boolean = text.isBlank()
}
