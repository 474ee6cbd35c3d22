/*
 * Reads required values from a saved-state Bundle. An absent key becomes an
 * IllegalArgumentException thrown through BundleErrors.
 */
package bundleutil

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

object BundleReader {
    @JvmStatic
    fun requireBundle(bundle: Bundle, key: String): Bundle = bundle.getBundle(key) ?: BundleErrors.keyNotFound(key)

    /**
     * A value stored under the key with another type also reads as null and throws.
     */
    @JvmStatic
    fun requireParcelableList(bundle: Bundle, key: String): List<Parcelable> =
        BundleCompat.getParcelableArrayList(bundle, key, Parcelable::class.java) ?: BundleErrors.keyNotFound(key)
}

object BundleErrors {
    /**
     * Returns Nothing, so callers can put it after an elvis operator and keep a non-null result
     * type.
     */
    @JvmStatic
    fun keyNotFound(key: String): Nothing = throw IllegalArgumentException("No valid saved state was found for the key '$key'.")
}
