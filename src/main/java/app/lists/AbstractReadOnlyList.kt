package app.lists

/** Kotlin's read-only AbstractList, as the merged list copies extend it. */
abstract class AbstractReadOnlyList(@JvmField val variant: Int) : AbstractList<Any?>()

object ListExtensions {
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1
}
