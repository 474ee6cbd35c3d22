package app.coroutines.intrinsics

/** The markers of a suspending call's state, as kotlin's CoroutineSingletons. */
enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
