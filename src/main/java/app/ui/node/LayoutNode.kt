package app.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import app.geometry.Rect
import ui.layout.Coordinates
import ui.layout.MeasurePolicyAdapter
import ui.layout.NodeState

/**
 * Stand-ins for Compose's layout tree as the ui.layout copies walk it: a layout node with its
 * parent, lookahead root, coordinator chain, measure policy and subcomposition state.
 */
class LayoutNode(val parent: LayoutNode?) {
    var lookaheadRoot: LayoutNode? = null

    val nodes = NodeChain()

    var nodeState: NodeState? = null

    var measurePolicy: MeasurePolicyAdapter? = null
        private set

    var remeasureRequested = false

    var locals: CompositionLocalMap? = null

    var modifier: Modifier = Modifier

    var compositeKeyHash = 0

    fun setMeasurePolicy(policy: MeasurePolicyAdapter) {
        measurePolicy = policy
        remeasureRequested = true
    }

    companion object {
        @JvmStatic
        fun requestRemeasure(node: LayoutNode, forceRequest: Boolean, flags: Int) {
            node.remeasureRequested = true
        }
    }
}

class NodeChain {
    var outerCoordinator: Any? = null
}

/** A layout node's coordinates, wrapped by the coordinator of the node around it. */
abstract class NodeCoordinator(val layoutNode: LayoutNode) : Coordinates {
    var wrappedBy: NodeCoordinator? = null

    var lookaheadDelegate: LookaheadDelegate? = null
}

class LookaheadDelegate(val coordinator: NodeCoordinator)

/** How RenderNode creates its node. */
@JvmField
val NodeFactory: () -> LayoutNode = { LayoutNode(null) }

/** The setters RenderNode applies to its node. */
object NodeSetters {
    @JvmField
    val localsSetter: LayoutNode.(CompositionLocalMap) -> Unit = { locals = it }

    @JvmField
    val modifierSetter: LayoutNode.(Modifier) -> Unit = { modifier = it }

    @JvmField
    val keyHashSetter: LayoutNode.(Int) -> Unit = { compositeKeyHash = it }
}
