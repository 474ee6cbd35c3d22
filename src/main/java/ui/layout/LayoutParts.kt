package ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import app.compose.lambda.Lambda2
import app.geometry.Rect
import app.ui.node.LayoutNode
import kotlin.jvm.internal.Lambda

/** A lambda of the given arity that gives no value. */
class ArityFunction(arity: Int) : Lambda<Any?>(arity)

/** A layout's coordinates: its parent, size (integer width and height packed) and transforms. */
interface Coordinates {
    val parentCoordinates: Coordinates?

    val size: Long

    fun localBoundingBoxOf(child: Coordinates, clipBounds: Boolean): Rect

    fun transformPosition(position: Long): Long
}

/** The subcomposition state of one RenderNode. */
class NodeState(val node: LayoutNode, var holder: Any?) {
    var compositionContext: CompositionContext? = null

    var policyInfo: Any? = null

    var attached = false
        private set

    var synced = false
        private set

    fun attach() {
        attached = true
    }

    fun sync(force: Boolean) {
        synced = force || attached
    }
}

/** The measure policy RenderNode gives its node: the content block measured with [state]. */
class MeasurePolicyAdapter(val state: NodeState, val measure: Lambda2, val policyInfo: Any?)

/** What RenderNode's node is set up from: its setters, holder and current state. */
class NodeScope(val holder: Any?) {
    var currentState: NodeState? = null

    val state: NodeState get() = currentState ?: throw IllegalStateException("RenderNode is not attached")

    val scopeSetter = NodeUpdater(this, 2)

    val contextSetter = NodeUpdater(this, 0)

    val measureSetter = NodeUpdater(this, 1)
}

/** Whether a restartable group runs its body: when a parameter changed or it cannot skip. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** Ends a node group (true) or a replace group (false). */
fun Composer.endGroup(node: Boolean) = if (node) endNode() else endReplaceGroup()

/** The block that recomposes this scope. */
var ScopeUpdateScope.updateBlock: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("the update block can only be set")
    set(value) = updateScope(value)
