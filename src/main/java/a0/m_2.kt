// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package a0

import android.os.Bundle

class m_2 : c6.b_2 {
    val received = ArrayList<String>()

    override fun n(params: Bundle, name: String) {
        received += name
    }
}
