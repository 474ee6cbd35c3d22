package app.travels.photo

import app.mvi.ViewEvent
import app.mvi.ViewState
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.domain.entity.TravelType

/** The stamp photo shown, a local or a Storage path; null while there is none. */
data class RePhotoState(val photoUri: String? = null) : ViewState

typealias PhotoState = RePhotoState

interface RePhotoEvent : ViewEvent

/** The same arguments in the order the screen reads them. */
fun Initialize(travel: TravelEntity?, travelType: TravelType, uri: String?) = Initialize(uri, travelType, travel)

/** Hands the travel with its new photo back to the caller. */
data object LoadTravel : RePhotoEvent

/** State updates of the re-photo screen. */
object PhotoEvents {
    fun InitPhoto(uri: String?): (RePhotoState) -> RePhotoState = { it.copy(photoUri = uri) }

    fun SavePhoto(uri: String): (RePhotoState) -> RePhotoState = { it.copy(photoUri = uri) }
}

/** The picked photo becomes the stamp of the travel's side being edited. */
internal fun savePhotoUri(viewModel: RePhotoViewModel, uri: String) {
    viewModel.editedTravel = viewModel.editedTravel?.let {
        if (viewModel.editedType == TravelType.ARRIVAL) {
            it.copy(arrivalTicketUri = uri, compressedArrivalTicketUri = null)
        } else {
            it.copy(departureTicketUri = uri, compressedDepartureTicketUri = null)
        }
    }
}

/** Sends the travel back and closes the screen. */
internal suspend fun loadTravel(viewModel: RePhotoViewModel) {
    viewModel.editedTravel?.let { viewModel.submitEffect(TravelUpdatedEffect(it)) }
    viewModel.navigate()
}

/** Deletes the picked file once its prepared copy exists; a gallery URI is left alone. */
fun deleteFileUri(uri: String) = util.deleteFile(uri)

val com.cyrotia.presentation.travels.add.photo.RePhotoFragment.photoLocation: String get() = cameraPhotoLocation
