package app.coroutines.internal

/** A continuation that knows its caller's frame, as kotlin's CoroutineStackFrame. */
interface CoroutineStackFrame {
    fun getCallerFrame(): CoroutineStackFrame?
}
