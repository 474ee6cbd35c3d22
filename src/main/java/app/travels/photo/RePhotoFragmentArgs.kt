/*
 * Rebuilds the photo screen's navigation arguments from a Bundle by checking each key in turn.
 * photoUri and travel must be present as keys, though their values may be null. travelType falls
 * back to ARRIVAL when absent but may not be null when present.
 */
package app.travels.photo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.domain.entity.TravelType
import java.io.Serializable

data class RePhotoFragmentArgs(
    val photoUri: String?,
    val travel: TravelEntity?,
    val travelType: TravelType = TravelType.ARRIVAL
) : NavArgs {
    val type: TravelType get() = travelType

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RePhotoFragmentArgs {
            // Set before reading so that Parcelable or Serializable values stored in the bundle
            // load with this class's loader.
            bundle.classLoader = RePhotoFragmentArgs::class.java.classLoader
            val __photoUri: String?
            if (bundle.containsKey("photoUri")) {
                __photoUri = bundle.getString("photoUri")
            } else {
                throw IllegalArgumentException("Required argument \"photoUri\" is missing and does not have an android:defaultValue")
            }
            val __travelType : TravelType?
            if (bundle.containsKey("travelType")) {
                // An enum passes this check because every Java enum is Serializable; a type
                // implementing neither interface throws instead of being cast.
                if (Parcelable::class.java.isAssignableFrom(TravelType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TravelType::class.java)) {
                    __travelType = bundle.get("travelType") as TravelType?
                    if (__travelType == null) {
                        throw IllegalArgumentException("Argument \"travelType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TravelType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __travelType = TravelType.ARRIVAL
            }
            val __travel: TravelEntity?
            if (bundle.containsKey("travel")) {
                if (Parcelable::class.java.isAssignableFrom(TravelEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(TravelEntity::class.java)) {
                    // Unlike travelType, a stored null travel is accepted.
                    __travel = bundle.get("travel") as TravelEntity?
                } else {
                    throw UnsupportedOperationException(TravelEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"travel\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes travel second and travelType last, which differs from the
            // order the keys are read in.
            return RePhotoFragmentArgs(__photoUri, __travel, __travelType)
        }
    }
}
