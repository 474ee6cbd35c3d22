/*
 * Keys thread-local elements by their ThreadLocal, via data-class equality.
 */
package app.concurrent

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement<*>>
