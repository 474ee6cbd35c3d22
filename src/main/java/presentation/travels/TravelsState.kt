package presentation.travels

import com.cyrotia.domain.entity.TravelEntity
import app.mvi.ViewState

/**
 * Data class representing the state of the travels screen.
 *
 * @param travels A list of travel entities to be displayed.
 * @param isShowAddTravelOnboarding A flag indicating whether the add travel onboarding should be shown.
 */
data class TravelsState(
    val travels: List<TravelEntity>,
    val isShowAddTravelOnboarding: Boolean,
) : ViewState
