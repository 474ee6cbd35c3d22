// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package T4

class a_2(@JvmField val a: Listeners)

class Listeners {
    val listeners = ArrayList<Any?>()

    fun zzC(listener: Any?) {
        listeners += listener
    }
}
