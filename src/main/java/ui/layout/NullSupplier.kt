/*
 * No-argument function returning null in both modes; the two shared instances differ only in mode.
 */
package ui.layout

import kotlin.jvm.internal.Lambda

class NullSupplier(arity: Int, @JvmField val mode: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> return null
            else -> return null
        }
    }

    companion object {
        @JvmField
        val EMPTY = NullSupplier(0, 0)

        @JvmField
        val EMPTY_SECONDARY = NullSupplier(0, 1)
    }
}
