/*
 * Wraps listOf to give a one-element read-only list; item may be null.
 */
package collectionutil

object CollectionUtils {
    @JvmStatic
    fun <T> singleItemList(item: T): List<T> = listOf(item)
}
