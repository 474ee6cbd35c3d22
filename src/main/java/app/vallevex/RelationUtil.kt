package app.vallevex

import androidx.collection.ArrayMap
import androidx.room.util.recursiveFetchArrayMap

object RelationUtil {
    /** Runs [fetch] over [map] in chunks of at most 999 keys and merges the results into it. */
    fun <K : Any, V> fetchRelations(map: ArrayMap<K, V>, fetch: (ArrayMap<K, V>) -> Unit) =
        recursiveFetchArrayMap(map, false, fetch)
}
