// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package h3

import java.security.MessageDigest

class e_2(@JvmField val a: MessageDigest = MessageDigest.getInstance("SHA-256"))
