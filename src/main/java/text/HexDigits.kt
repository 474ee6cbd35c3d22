package text

/** For each byte, its two lower-case hex digits: the left one in bits 8..15, the right in 0..7. */
object HexDigits {
    @JvmField
    val table: IntArray = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 15].code }
}
