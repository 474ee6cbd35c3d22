/*
 * Immutable screen state for adding a travel entry, including the save button's enabled and
 * loading flags.
 */
package app.travel

import app.mvi.ViewState
import com.cyrotia.domain.entity.TravelType

data class AddTravelState(
    val country: String,
    val date: String?,
    val stampPhotoUrl: String?,
    val travelType: TravelType,

    val isSaveButtonEnabled: Boolean,
    val isSaveButtonLoading: Boolean,
): ViewState
