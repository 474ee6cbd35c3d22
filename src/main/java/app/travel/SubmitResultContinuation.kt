/*
 * Saves the owner's current trip and reacts to the outcome. On success it removes the previously
 * saved trip's id when that id differs from the new one, records today's date in analytics and
 * navigates away. An overlap error stops the save button's loading state and shows a custom dialog
 * built from string resources. An intersection error stops the loading state and shows an unknown
 * error.
 */
package app.travel

import androidx.navigation.ActionOnlyNavDirections
import java.util.Date
import result.Error.Intersection
import result.Error.Overlap

class SubmitResultContinuation(
    val owner: AddTravelViewModel,
) {
    suspend fun run() {
        val result = owner.travelRepository.saveTrip(owner.travel)
        when (result) {
            is ApiResult -> {
                // Runs only after a successful save, so the old record is removed once its
                // replacement is stored.
                owner.savedTravel.id?.apply {
                    if (this != owner.travel.id) {
                        owner.travelRepository.deleteTrip(this)
                    }
                }
                owner.savedTravel.stampPhotoUrl?.apply {
                    if (this != owner.travel.stampPhotoUrl) {
                        owner.travelRepository.deleteTrip(this)
                    }
                }
                val currentDate = owner.fullDateFormat.format(Date())
                owner.analytics.updateLastChangeTripsDate(currentDate)
                owner.navigate(ActionOnlyNavDirections(2131361847))
            }
            is ResultError -> {
                when (result.error) {
                    is Overlap -> {
                        owner.updateState { it.copy(isSaveButtonLoading = false) }
                        val dialogTitle = owner.appResources.getString(2132017195)
                        val dialogMessage = owner.appResources.getString(2132017194)
                        owner.sendEffect(Event.ShowCustomError(dialogTitle, dialogMessage))
                    }
                    is Intersection -> {
                        owner.updateState { it.copy(isSaveButtonLoading = false) }
                        owner.sendEffect(Event.ShowUnknownError)
                    }
                }
            }
        }
    }
}
