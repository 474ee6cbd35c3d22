/*
 * One two-argument operation, shaped for CoroutineContext.fold, whose mode picks a pass over
 * thread-local elements: counting them, keeping the first, or updating each into a ThreadState.
 * The companion holds one shared instance for each mode.
 */
package app.concurrent

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal class CombineFunction(arity: Int, private val mode: Int) :
    Lambda<Any?>(arity), Function2<Any?, CoroutineContext.Element, Any?> {
    companion object {
        val countElements = CombineFunction(2, 0)
        val findElement = CombineFunction(2, 1)
        val updateState = CombineFunction(2, 2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: CoroutineContext.Element): Any? = when (mode) {
        // counts thread-local elements; a count of 0 yields the element itself
        0 -> if (second is ThreadLocalElement<*>) {
            // Folding from 0, the first thread-local element returns itself, the next sees a
            // non-Int so count is 1 and yields 2, then 3.
            val count = first as? Int ?: 1
            if (count == 0) second else count + 1
        } else {
            first
        }
        // keeps the first thread-local element found
        1 -> (first as ThreadLocalElement<*>?) ?: (second as? ThreadLocalElement<*>)
        // stores each element's updated value in the state
        else -> {
            // Requires a ThreadState with room at index.
            val state = first as ThreadState
            if (second is ThreadLocalElement<*>) {
                val value = second.updateThreadContext(state.context)
                val i = state.index
                state.values[i] = value
                state.index = i + 1
                state.elements[i] = second as ThreadLocalElement<Any?>
            }
            state
        }
    }
}
