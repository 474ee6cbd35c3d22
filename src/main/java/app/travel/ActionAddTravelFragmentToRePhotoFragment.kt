/*
 * Builds the navigation action from the add-travel screen to the re-photo screen, carrying the
 * travel being edited, its type and a photo URI. The navigation framework reads actionId and
 * arguments, and arguments builds a new Bundle on each read. equals and hashCode use all three
 * values, so two actions with the same data are equal.
 */
package app.travel

import com.cyrotia.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.domain.entity.TravelType
import java.io.Serializable

class ActionAddTravelFragmentToRePhotoFragment(
    val travel: TravelEntity?,
    val travelType: TravelType,
    val photoUri: String?
) : NavDirections {
    override val actionId: Int get() = R.id.actionAddTravelToRePhoto

    override val arguments: Bundle get() = Bundle().apply {
        putString("photoUri", photoUri)
        // TravelType is checked for Parcelable first and then Serializable; if it is neither, no
        // travelType entry is written and nothing is thrown.
        if (Parcelable::class.java.isAssignableFrom(TravelType::class.java)) {
            putParcelable("travelType", travelType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TravelType::class.java)) {
            putSerializable("travelType", travelType as Serializable)
        }
        // A null travel is still written under its key; a TravelEntity class that is neither
        // Parcelable nor Serializable makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(TravelEntity::class.java)) {
            putParcelable("travel", travel)
        } else if (Serializable::class.java.isAssignableFrom(TravelEntity::class.java)) {
            putSerializable("travel", travel as Serializable?)
        } else {
            throw UnsupportedOperationException(
                TravelEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAddTravelFragmentToRePhotoFragment) return false
        return photoUri == other.photoUri && travel == other.travel && travelType == other.travelType
    }

    override fun hashCode(): Int {
        // Null values count as 0, so with both photoUri and travel null the result is 0 * 31 +
        // travelType.hashCode().
        var result = photoUri?.hashCode() ?: 0
        result = result * 31 + (travel?.hashCode() ?: 0)
        return result * 31 + travelType.hashCode()
    }

    override fun toString(): String =
        "ActionAddTravelFragmentToRePhotoFragment(photoUri=$photoUri, travel=$travel, travelType=$travelType)"
}
