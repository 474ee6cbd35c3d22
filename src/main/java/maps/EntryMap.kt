package maps

/** A map read from [size] key/value pairs laid out one after the other (Guava's RegularImmutableMap). */
object EntryMap {
    @Suppress("UNCHECKED_CAST")
    fun <K, V> create(size: Int, entries: Array<Any?>, builder: Any?): Map<K, V> =
        (0 until size).associate { entries[2 * it] as K to entries[2 * it + 1] as V }
}
