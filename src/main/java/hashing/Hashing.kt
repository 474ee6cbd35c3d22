// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package hashing

import java.security.MessageDigest

interface HashSource {
    fun onDecoded(p1: android.graphics.Bitmap, p2: bitmappool.BitmapStore)
}

class DigestHolder(val digest: MessageDigest)
