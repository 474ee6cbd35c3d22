package app.flow.shared

import app.coroutines.internal.ContinuationImpl
import app.coroutines.intrinsics.CoroutineSingletons
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A kotlinx shared flow, with emit callable from compiled code with its continuation. */
class SharedFlow(private val flow: MutableSharedFlow<Any?>) {
    /** Emits [value]; gives COROUTINE_SUSPENDED while the emitter waits for buffer space. */
    fun emit(value: Any?, continuation: ContinuationImpl): Any? {
        val block: suspend () -> Unit = { flow.emit(value) }
        val result = block.startCoroutineUninterceptedOrReturn(continuation)
        return if (result === COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else result
    }

    fun tryEmit(value: Any?): Boolean = flow.tryEmit(value)
}

object MutableStateFlowFactory {
    @JvmStatic
    fun create(replay: Int, extraBufferCapacity: Int): SharedFlow =
        SharedFlow(MutableSharedFlow(replay, extraBufferCapacity))
}
