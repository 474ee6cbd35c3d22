package collect

/** Stand-in for Guava's immutable set as Dagger hands it in: a fixed set of elements. */
class RegularImmutableSet<E>(private val elements: Set<E>) {
    val count: Int get() = elements.size

    fun isEmpty(): Boolean = elements.isEmpty()

    fun unmodifiableIterator(): Iterator<E> = elements.iterator()

    companion object {
        @JvmField
        val EMPTY = RegularImmutableSet<Any?>(emptySet())
    }
}
