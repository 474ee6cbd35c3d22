/*
 * Node setter tied to a NodeScope, where mode picks the action. Mode 0 stores the
 * CompositionContext in the scope's state. Mode 1 wraps the measure lambda, the state and its
 * policyInfo in a MeasurePolicyAdapter and installs it on the node. Any other mode binds the scope
 * to the node.
 */
package ui.layout

import app.compose.lambda.Lambda2
import app.ui.node.LayoutNode
import app.ui.util.CompositionContext
import kotlin.jvm.internal.Lambda

class NodeUpdater(
    @JvmField val owner: NodeScope,
    @JvmField val mode: Int
    ) : Lambda<Any?>(2), Lambda2 {
    override fun invoke(layoutNode: Any?, obj: Any?): Any? {
        when (mode) {
            0 -> {
                layoutNode as LayoutNode
                owner.state.compositionContext = obj as CompositionContext?
                return Unit
            }
            1 -> {
                layoutNode as LayoutNode
                val measure = obj as Lambda2
                val state = owner.state
                layoutNode.setMeasurePolicy(MeasurePolicyAdapter(state, measure, state.policyInfo))
                return Unit
            }
            else -> {
                layoutNode as LayoutNode
                obj as NodeScope
                // The NodeState is created once and kept on the layout node, so later calls reuse
                // it.
                var state = layoutNode.nodeState
                val owner2 = owner
                if (state == null) {
                    state = NodeState(layoutNode, owner2.holder)
                    layoutNode.nodeState = state
                }
                owner2.currentState = state
                owner2.state.attach()
                val state2 = owner2.state
                val holder = owner2.holder
                // A changed holder is copied into the state, synced and followed by a remeasure
                // request; an unchanged holder does nothing more.
                if (state2.holder !== holder) {
                    state2.holder = holder
                    state2.sync(false)
                    LayoutNode.requestRemeasure(state2.node, false, 7)
                }
                return Unit
            }
        }
    }
}
