/*
 * Restart lambda that Compose calls to recompose the scope: it calls RenderNode again with the
 * node, modifier and content captured from the last call.
 */
package app.compose.restart

import androidx.compose.runtime.Composer
import app.compose.lambda.Lambda2
import app.ui.Modifier
import ui.layout.NodeScope
import ui.layout.RenderNode

/** Recomposes RenderNode with the arguments of its last call. */
class RestartCall(
    private val node: NodeScope,
    private val modifier: Modifier,
    private val content: Lambda2,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The stored changed flags are passed with bit 0 set, whatever force holds; for example, 4
        // becomes 5.
        RenderNode(node, modifier, content, composer, changed or 1)
    }
}
