// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package U4

interface I0_2 {
    fun b(spannable: CharSequence, start: Int, end: Int, span: O1.x_2): Boolean
}

class D_2(val size: Int)

object s0_2 {
    @JvmStatic
    fun k(value: Any?) {
        checkNotNull(value)
    }
}
