/*
 * Names androidx ArrayMap as CompactMap for code in this package.
 */
package collection

typealias CompactMap<K, V> = androidx.collection.ArrayMap<K, V>
