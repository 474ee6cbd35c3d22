// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package L2

import android.content.Intent

object I_2 {
    /** An intent that picks an image. */
    @JvmStatic
    fun m(): Intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
}
