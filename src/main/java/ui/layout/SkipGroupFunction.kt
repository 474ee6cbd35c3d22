/*
 * Empty composable body that calls skipToGroupEnd whenever shouldExecute returns false. It passes
 * bit 0 of the flags and whether the low two bits differ from 2, and always returns Unit.
 */
package ui.layout

import app.compose.lambda.Lambda2
import app.ui.util.Composer
import kotlin.jvm.internal.Lambda

class SkipGroupFunction(arity: Int) : Lambda<Any?>(arity), Lambda2 {
    override fun invoke(t1: Any?, t2: Any?): Any? {
        val composer = t1 as Composer
        val num = (t2 as Number).toInt()
        if (!composer.shouldExecute(num and 1, (num and 3) != 2)) {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = SkipGroupFunction(2)
    }
}
