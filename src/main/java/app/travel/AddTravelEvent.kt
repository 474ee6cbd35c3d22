package app.travel

import app.alerts.CountryEntity
import app.mvi.UiEffect
import app.mvi.ViewEvent
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.domain.entity.TravelType

/** Events of the add/edit travel screen. */
interface AddTravelEvent : ViewEvent

/** Loads the travel with this id; an empty id starts a new one. */
data class LoadTravelEvent(val travelId: String) : AddTravelEvent

/** Leaves the screen. */
data object BackClickEvent : AddTravelEvent

data class TravelTypeSelectedEvent(val type: TravelType) : AddTravelEvent

/** Opens the country selection. */
data object CountryClickEvent : AddTravelEvent

/** Clears the country. */
data object ClearCountryEvent : AddTravelEvent

/** The country picked in the country selection. */
data class PeriodSelectedEvent(val country: CountryEntity) : AddTravelEvent

/** Opens the date picker, bounded for the travel type shown. */
data object PeriodClickEvent : AddTravelEvent

/** The date picked for the travel type shown. */
data class ConfirmEvent(val timestamp: Long) : AddTravelEvent

/** The arrival and the departure picked together. */
data class PeriodChosen(val arrival: Long, val departure: Long) : AddTravelEvent

/** Saves the travel when [granted], that is when the network can be reached. */
data class SaveClickEvent(val granted: Boolean) : AddTravelEvent

/** Opens the stamp photo of the travel type shown. */
data object OpenPhotoEvent : AddTravelEvent

/** Removes the stamp photo of the travel type shown. */
data object RemovePhotoEvent : AddTravelEvent

interface SelectedStamp : AddTravelEvent

/** Whether the travel counts for residence. */
data class PayloadEvent(val payload: Any?) : AddTravelEvent

/** Saves the travel again once it has been stored. */
data object SaveTravelEvent : AddTravelEvent

/** Deletes the stored travel. */
data object DeleteEvent : AddTravelEvent

/** Asks before the stored travel is deleted. */
data object DeleteClickEvent : AddTravelEvent

/** The travel with the photo picked in the re-photo screen. */
data class ResetEvent(val entity: TravelEntity) : AddTravelEvent

interface AddTravelEffect : UiEffect

typealias ErrorState = Error

/** Bounds and start of the date picker. */
data class PeriodResult(val maxDate: Long?, val minDate: Long?, val date: Long) : AddTravelEffect {
    val selection: androidx.core.util.Pair<Long, Long> get() = androidx.core.util.Pair(date, date)
}

object Event {
    /** Today is the last day before tax residence in the picked country. */
    data object ShowLastResidenceDayDialog : AddTravelEffect

    fun ShowCustomError(title: String, message: String) = Error(title, message)

    data object ShowUnknownError : AddTravelEffect
}

/** Asks before the travel is deleted. */
data object ConfirmDeleteEffect : AddTravelEffect

typealias ApiResult<T> = result.Result.Success<T>

typealias ResultError = result.Result.Error

/** A travel marked as not giving residence counts no days. */
fun isExcludedFromCount(travel: TravelEntity): Boolean = travel.notGiveResidentialStatus == 0

/** Oldest arrival first. */
fun sortTravels(travels: List<TravelEntity>): List<TravelEntity> = travels.sortedBy { it.arrivalDate }
