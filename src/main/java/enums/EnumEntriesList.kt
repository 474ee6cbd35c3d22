/*
 * Wraps an enum's entries array as a read-only List that answers membership and index queries from
 * the element's ordinal instead of scanning. It serializes through an EnumEntriesSerialized proxy.
 */
package enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumList<E>, Serializable {

    // Serialized through a proxy that only keeps the enum class.
    private fun writeReplace(): Any {
        return EnumEntriesSerialized(entries)
    }

    override val size: Int
        get() = entries.size

    override fun contains(element: E): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): E {
        val size = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // If the ordinal falls outside the array, or its slot holds a different constant, the
        // result is -1. getOrNull keeps an out-of-range ordinal from throwing.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}
