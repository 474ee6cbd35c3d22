/*
 * Two-argument function object returning the smaller value as Int, with reference metadata naming
 * Math.min. Arguments are truncated by toInt, and non-Number arguments throw ClassCastException.
 */
package ui.layout

import app.compose.lambda.Lambda2
import kotlin.jvm.internal.FunctionReferenceImpl

class MinIntFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Lambda2 {
    override fun invoke(t1: Any?, t2: Any?): Any? {
        return Math.min((t1 as Number).toInt(), (t2 as Number).toInt())
    }

    companion object {
        @JvmField
        val INSTANCE = MinIntFunction(2, Math::class.java, "min", "min(II)I", 1)
    }
}
