// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package bitmappool

import android.graphics.Bitmap

interface BitmapStore {
    fun obtain(p1: Int, p2: Int, p3: Bitmap.Config): Bitmap

    fun obtainDirty(p1: Int, p2: Int, p3: Bitmap.Config): Bitmap

    fun put(bitmap: Bitmap)

    fun clearMemory()

    fun trimMemory(code: Int)
}
