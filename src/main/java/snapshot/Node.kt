package snapshot

/**
 * Stand-ins for the Realtime Database's snapshot nodes as UiHelpers.validatePriority checks them:
 * a node has a priority and may be empty.
 */
abstract class Node {
    open fun getPriority(): Node = EmptyNode.EMPTY

    open fun isEmpty(): Boolean = false
}

class EmptyNode private constructor() : Node() {
    override fun isEmpty(): Boolean = true

    companion object {
        @JvmField
        val EMPTY = EmptyNode()
    }
}

class LongValue(val value: Long, private val priority: Node) : Node() {
    override fun getPriority(): Node = priority
}

class DoubleValue(val value: Double, private val priority: Node) : Node() {
    override fun getPriority(): Node = priority
}

class StringValue(val value: String, private val priority: Node) : Node() {
    override fun getPriority(): Node = priority
}

/** A server value such as {".sv": "timestamp"}, resolved by the server. */
class ServerValue(val value: Map<*, *>, private val priority: Node) : Node() {
    override fun getPriority(): Node = priority
}
