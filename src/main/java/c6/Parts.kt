// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package c6

import android.os.Bundle

interface b_2 {
    fun n(params: Bundle, name: String)
}

class c_2 : b_2 {
    val received = ArrayList<String>()

    override fun n(params: Bundle, name: String) {
        received += name
    }
}
