// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package Y2

class T_2(val kind: Int, val owner: Any?, val value: Any?, val flag: Boolean) : Runnable {
    override fun run() {
        (value as? Runnable)?.run()
    }
}
