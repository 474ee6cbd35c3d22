package app.util

import database.DatabaseException
import snapshot.DoubleValue
import snapshot.EmptyNode
import snapshot.LongValue
import snapshot.Node
import snapshot.ServerValue
import snapshot.StringValue

/**
 * The Realtime Database's value-to-node conversion and the Facebook SDK's app-event store, which
 * UiHelpers calls under this name; the store keeps the persisted events in memory.
 */
object ValueUtils {
    private val persisted = PersistedEvents()

    /** The node for [value] with [priority]; a value of another type is refused. */
    fun wrapPriority(value: Any?, priority: Node): Node = when (value) {
        null -> EmptyNode.EMPTY
        is Node -> value
        is Int -> LongValue(value.toLong(), priority)
        is Long -> LongValue(value, priority)
        is Float -> DoubleValue(value.toDouble(), priority)
        is Double -> DoubleValue(value, priority)
        is String -> StringValue(value, priority)
        is Map<*, *> -> if (value.containsKey(".sv")) ServerValue(value, priority) else throw DatabaseException("Invalid priority: $value")
        else -> throw DatabaseException("Invalid priority: $value")
    }

    /** Reads the stored events and empties the store. */
    fun create(): PersistedEvents = synchronized(persisted) {
        PersistedEvents().also { it.putAll(persisted); persisted.clear() }
    }

    fun save(store: PersistedEvents) = synchronized(persisted) { persisted.putAll(store) }
}

/** The app and access token that app events belong to. */
data class AccessTokenAppIdPair(val accessToken: String?, val applicationId: String)

/** The events of one session that are waiting to be sent. */
class SessionEventsState(private val events: List<Any?>) {
    fun value(): List<Any?> = events
}

/** Persisted app events by app and token. */
class PersistedEvents {
    private val events = HashMap<AccessTokenAppIdPair, MutableList<Any?>>()

    fun put(key: AccessTokenAppIdPair, value: List<Any?>) {
        events.getOrPut(key) { ArrayList() }.addAll(value)
    }

    fun putAll(other: PersistedEvents) = other.events.forEach { (key, value) -> put(key, value) }

    fun clear() = events.clear()
}
