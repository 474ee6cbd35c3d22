package q

/** The map app.arrival.DispatchLambda's query copy collects relations in. */
typealias e_2<K, V> = androidx.collection.ArrayMap<K, V>
