package result

/**
 * Outcome of a remote or local call: the value, or what went wrong (an exception or an [Error]).
 * Also known as app.result.Result, ApiResult and ResultError.
 */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>() {
        val data: T get() = value
    }

    class Error(val error: Any?) : Result<Nothing>()

    fun getOrNull(): T? = (this as? Success<T>)?.value
}

/** Why a trip can't be saved. */
sealed class Error {
    /** Another trip without departure is open at that date. */
    data object Overlap : Error()

    /** The trip's dates cross another trip's. */
    data object Intersection : Error()
}
