// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package p6

object b_2 {
    @JvmStatic
    fun a(name: String, doc: String?): Pair<String, String?> = name to doc
}
