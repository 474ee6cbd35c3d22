// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package d3

import java.security.MessageDigest

class e_2(private val key: String) {
    fun b(digest: MessageDigest) {
        digest.update(key.toByteArray())
    }
}
