package android.support.v4.media.session

import dagger.hilt.internal.Preconditions

/** Hilt's state check under the name generated code uses. */
object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = Preconditions.checkState(expression, message)
}
