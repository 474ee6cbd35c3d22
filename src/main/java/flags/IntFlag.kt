package flags

/** An options value that holds one variant number. */
data class IntFlag(val value: Int)
