// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package Q5

class b_2(val owner: Any?, val kind: Int)
