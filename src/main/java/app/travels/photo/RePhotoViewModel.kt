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

    override fun handleEvent(event: ViewEvent) {
        // Any event that is not a RePhotoEvent throws a ClassCastException here.
        when (event as RePhotoEvent) {
            is Initialize -> {
                // Until Initialize arrives, travelType stays ARRIVAL and travel stays null.
                travelType = event.travelType
                travel = event.travel
                updateState(PhotoEvents.InitPhoto(event.uri))
            }
            is SaveClicked -> {
                val uri = event.uri

                // The state is updated before the save coroutine starts, so it never waits on the
                // save.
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
