// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package r2

class F_2(capacity: Int) {
    val b = y0.z0_2(capacity)

    fun s(item: Any?) {
        b.add(item)
    }
}
