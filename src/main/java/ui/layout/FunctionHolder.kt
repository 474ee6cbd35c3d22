/*
 * Holds a Lambda2 cast to a function reference; plain lambdas throw ClassCastException.
 */
package ui.layout

import app.compose.lambda.Lambda2
import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionHolder(
    function: Lambda2
    ) {
    @JvmField
    val function: FunctionReferenceImpl = function as FunctionReferenceImpl
}
