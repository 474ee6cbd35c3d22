// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package A3

object d_2 {
    @JvmStatic
    fun a(size: Int, factory: U4.D_2): Any = ArrayList<Any?>(size)
}
