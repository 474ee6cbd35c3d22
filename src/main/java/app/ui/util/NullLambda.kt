/*
 * Shared stateless function object that returns null whenever it is invoked.
 */
package app.ui.util

object NullLambda : () -> Any? {
    override fun invoke(): Any? = null
}
