package presentation.travels

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Data class representing an action from the travels screen to the add travel fragment.
 *
 * @param travelId The ID of the travel.
 */
data class ActionTravelsToAddTravel(val travelId: String) : NavDirections {
    // Navigation action id
    override val actionId: Int
        get() = 2131361879

    /**
     * Builds a fresh Bundle on each access, so changing one does not affect the next.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("travelId", travelId)
        }

    override fun toString(): String = "ActionNavigationTravelsToAddTravelFragment(travelId=$travelId)"
}
