package nodes

import focus.FocusTargetHost

/** Finds the Compose host of a focus-group node. */
object ComposeFocusHelper {
    fun composeHost(host: FocusTargetHost): Any = host.hostView

    fun hostView(host: FocusTargetHost) = host.hostView
}

/** Whether a modifier node is attached to a layout. */
class ModifierNodeState {
    var isAttached: Boolean = false
}

/**
 * A layout coordinator: the state of its last node and the mapping of a packed local point to the
 * root.
 */
abstract class NodeCoordinator {
    val tail = ModifierNodeState()

    abstract fun localToRoot(position: Long): Long
}

/** A layout node's coordinator chain. */
class NodeChain(val outerCoordinator: NodeCoordinator)

class LayoutNodeRef(val nodes: NodeChain)

object NodeLookup {
    private val layoutNodes = java.util.WeakHashMap<Any, LayoutNodeRef>()

    fun attach(node: Any, layoutNode: LayoutNodeRef) {
        layoutNodes[node] = layoutNode
    }

    /** The layout node that [node] is attached to. */
    fun requireLayoutNode(node: Any): LayoutNodeRef =
        layoutNodes[node] ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
}
