package coroutine.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Coroutine scope that cancels its context when it is closed.
 */
class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {

    /**
     * Cancels the context's Job, and with it every coroutine launched in this scope.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
