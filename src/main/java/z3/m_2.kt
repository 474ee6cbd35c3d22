// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package z3

object m_2 {
    @JvmField
    val a = "0123456789abcdef".toCharArray()

    @JvmField
    val b = CharArray(64)
}
