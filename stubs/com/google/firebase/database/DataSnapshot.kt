// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one node of the tree as it was read.
package com.google.firebase.database

class DataSnapshot internal constructor(
    val key: String?,
    private val node: Any?,
) {
    val value: Any?
        get() = FirebaseDatabase.toValue(node)

    val children: Iterable<DataSnapshot>
        get() = (node as? Map<*, *>)?.keys?.map { it as String }?.sortedWith(FirebaseDatabase.keyOrder)
            ?.map { DataSnapshot(it, node[it]) }.orEmpty()

    fun child(path: String): DataSnapshot {
        val keys = FirebaseDatabase.segments(path)
        return DataSnapshot(keys.lastOrNull() ?: key, keys.fold(node) { n, k -> (n as? Map<*, *>)?.get(k) })
    }
}
