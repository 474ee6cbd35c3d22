/*
 * Builds an Android Bundle from key-value pairs through AndroidX's bundleOf.
 */
package workruntime

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleBuilder {
    @JvmStatic
    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
