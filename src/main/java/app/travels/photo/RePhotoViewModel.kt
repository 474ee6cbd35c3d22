/*
 * Keeps the travel and its type for the photo screen and turns events into state updates and
 * coroutine work. Initialize sets the values read through editedType and editedTravel. Save and
 * load run savePhotoUri and loadTravel in viewModelScope, passing the view model itself.
 */
package app.travels.photo

import androidx.lifecycle.viewModelScope
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.domain.entity.TravelType
import kotlinx.coroutines.launch

class RePhotoViewModel : BaseViewModel<ViewEvent, RePhotoState>(RePhotoState()) {

    private var travelType: TravelType = TravelType.ARRIVAL
    private var travel: TravelEntity? = null

    internal val editedType: TravelType get() = travelType

    internal var editedTravel: TravelEntity?
        get() = travel
        set(value) {
            travel = value
        }

    override fun handleEvent(event: ViewEvent) {
        // Events of other screens are ignored.
        when (event) {
            is Initialize -> {
                travelType = event.travelType
                travel = event.travel
                updateState(PhotoEvents.InitPhoto(event.uri))
            }
            is SaveClicked -> {
                val uri = event.uri

                // State reports the save before the launched work finishes, because launch returns
                // at once.
                updateState(PhotoEvents.SavePhoto(uri))
                viewModelScope.launch {
                    savePhotoUri(this@RePhotoViewModel, uri)
                }
            }
            LoadTravel -> viewModelScope.launch {
                loadTravel(this@RePhotoViewModel)
            }
        }
    }

}
