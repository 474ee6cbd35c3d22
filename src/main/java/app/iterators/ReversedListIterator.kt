package app.iterators

/** A list iterator that walks [list] from [index], as kotlin's reversed-list view iterates. */
class ReversedListIterator(private val list: List<Any?>, index: Int) : ListIterator<Any?> {
    private var position = index

    override fun hasNext(): Boolean = position < list.size

    override fun hasPrevious(): Boolean = position > 0

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return list[position++]
    }

    override fun nextIndex(): Int = position

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--position]
    }

    override fun previousIndex(): Int = position - 1
}
