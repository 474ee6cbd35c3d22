/*
 * Serves as a zero-arity function: kind 0 returns a new PathMeasureWrapper around a fresh
 * PathMeasure on each call, and any other kind returns Unit.
 */
package app.graphics

import android.graphics.PathMeasure
import app.graphics.path.PathMeasureWrapper
import kotlin.jvm.internal.Lambda

class PathMeasureSupplier(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> PathMeasureWrapper(PathMeasure())
        else -> Unit
    }

    companion object {
        @JvmField
        val pathMeasureFactory = PathMeasureSupplier(0, 0)

        @JvmField
        val defaultFactory = PathMeasureSupplier(0, 1)
    }
}
