// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package D6

import java.nio.charset.Charset

class e_2 {
    @JvmField
    var c: Any? = null

    val written = ArrayList<ByteArray>()

    fun e(kind: Int, bytes: ByteArray) {
        written += bytes
    }

    companion object {
        @JvmField
        val m: Charset = Charsets.UTF_8
    }
}

class f_2
