package a9

import kotlin.jvm.internal.Lambda

class b_2(
    @JvmField val b: d_2,
    @JvmField val c: c_2,
    @JvmField val a: Int
) : Lambda<Unit>(1), (Throwable) -> Unit {
    /**
     * The cause is never read; both branches end in b.g(null).
     */
    override operator fun invoke(cause: Throwable) {
        // a selects which of the two cancellation handlers runs
        when (a) {
            0 -> b.g(null)
            else -> {
                // A non-zero a also clears b's entry in d_2.t before g runs.
                d_2.t.set(b, null)
                b.g(null)
            }
        }
    }
}
