// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package u6

class D_2 {
    fun c(value: Any?): Any? = value
}

class f_2(@JvmField val a: Sink)

class Sink {
    var last: Any? = null

    fun g(value: Any?) {
        last = value
    }
}
