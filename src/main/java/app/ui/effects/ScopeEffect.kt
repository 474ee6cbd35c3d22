package app.ui.effects

import ui.layout.NodeScope

/** The side effect of RenderNode (kind 10): brings the node scope's state in line with its node. */
class ScopeEffect(private val scope: NodeScope, private val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.currentState?.sync(true)
    }
}
