package app.coroutines.internal

/** A continuation that knows its caller's frame, as kotlin's CoroutineStackFrame. */
interface CoroutineStackFrame {
    fun getCallerFrame(): CoroutineStackFrame?
}

/** A compiled suspend function's continuation, which ChannelSender.send is called with. */
abstract class ContinuationImpl : kotlin.coroutines.Continuation<Unit>
