package app.ui.focus

import app.collections.NodeStack
import app.compose.modifier.ModifierNodeItem

/** A layout node as the modifier-local copies walk it: its parent, children and modifier chain. */
class LayoutNode(private val parent: LayoutNode?) {
    @JvmField
    val nodes = NodeList()

    @JvmField
    val children: MutableList<LayoutNode> = ArrayList()

    fun getParent(): LayoutNode? = parent
}

/** The modifier chain of a layout node: its first node and its outer coordinator. */
class NodeList {
    @JvmField
    var head: ModifierNodeItem? = null

    @JvmField
    var outerCoordinator: NodeCoordinator? = null
}

/** The node that places a layout node's modifier chain. */
open class NodeCoordinator : ModifierNodeItem()

/** A node that hands its work to a chain of delegates. */
open class DelegatingNode : ModifierNodeItem() {
    @JvmField
    var delegate: ModifierNodeItem? = null
}

/** A node that reads or provides modifier locals. */
interface ModifierLocalNode

/** A modifier-local consumer node with the value it provides and the keys it read. */
open class ModifierLocalConsumerImpl : ModifierNodeItem() {
    @JvmField
    var provided: Any? = null

    @JvmField
    val keys: HashSet<Any?> = HashSet()
}

object ComposeFocusHelper {
    @JvmStatic
    fun findLayoutNode(node: Any): LayoutNode? = (node as ModifierNodeItem).layoutNode as LayoutNode?

    /** Takes the top of [stack], or null when there is none. */
    @JvmStatic
    fun popNode(stack: NodeStack?): ModifierNodeItem? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1) as ModifierNodeItem?

    /** Pushes the first modifier node of each child layout node of [item]. */
    @JvmStatic
    fun collectChildren(stack: NodeStack, item: ModifierNodeItem) {
        val layoutNode = item.layoutNode as LayoutNode? ?: return
        for (child in layoutNode.children.asReversed()) {
            child.nodes.head?.let { stack.add(it) }
        }
    }
}
