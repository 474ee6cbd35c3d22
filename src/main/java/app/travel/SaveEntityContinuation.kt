package app.travel

import androidx.navigation.ActionOnlyNavDirections
import java.util.Date

class SaveEntityContinuation(
    val owner: AddTravelViewModel,
) {
    suspend fun run() {
        owner.travelRepository.uploadTrip(owner.travel)
        val travel = owner.travel
        // After the upload, each present id, stamp url and local file is removed; null ones are
        // skipped.
        travel.id?.let { owner.travelRepository.deleteTrip(it) }
        travel.stampPhotoUrl?.let { owner.travelRepository.deleteTrip(it) }
        travel.localPhotoPath?.let { deleteLocalFile(it) }
        travel.localStampPhotoPath?.let { deleteLocalFile(it) }
        // The date is recorded only after the upload call returns.
        val currentDate = owner.fullDateFormat.format(Date())
        owner.analytics.updateLastChangeTripsDate(currentDate)
        owner.navigate(ActionOnlyNavDirections(2131361847))
    }
}
