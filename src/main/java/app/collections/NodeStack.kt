/*
 * Pushes onto a backing array that doubles when full; get checks the bounds, and removeAt closes
 * the gap.
 */
package app.collections

/** A growable stack over an array, as Compose's MutableVector. */
class NodeStack(@JvmField var content: Array<Any?>) {
    @JvmField
    var size: Int = 0

    fun add(element: Any?) {
        // An empty array grows to one slot, then to 2, 4 and 8.
        if (size == content.size) content = content.copyOf(maxOf(1, size * 2))
        content[size++] = element
    }

    fun get(index: Int): Any? {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return content[index]
    }

    fun removeAt(index: Int): Any? {
        val element = get(index)
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return element
    }
}
