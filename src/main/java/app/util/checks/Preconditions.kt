/*
 * Both methods throw IllegalStateException carrying the given message.
 */
package app.util.checks

/** Compose's precondition failures. */
object Preconditions {
    @JvmStatic
    fun checkFailed(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun reportError(message: String): Nothing = throw IllegalStateException(message)
}
