/*
 * Holds the add or edit travel screen's data: a TravelEntity kept in a state flow, and a UI state
 * of country text, formatted date, photo and button flags derived from it. Events from the
 * fragment go through handleEvent, which changes the entity through updateTravel; each new entity
 * reaches collectTravelState, which copies it into travel and recomputes the UI state against
 * savedTravel. Loading, country lookup and saving run in viewModelScope through continuation
 * classes that reach the repositories and state through internal members. The travel type in the
 * UI state decides whether the date, photo and date picker apply to the arrival or the departure
 * side.
 */
package app.travel

import app.dispatch.PurchaseRepository
import app.dispatch.TravelRepository
import app.support.Analytics
import app.country.repository.CountryRepository
import app.mvi.BaseViewModel
import app.support.AppResources
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.domain.entity.TravelType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.cyrotia.R
import time.DateUtils

/**
 * View model for adding or editing a travel record.
 */
class AddTravelViewModel(
    private val repository: CountryRepository,
    internal val travelRepository: TravelRepository,
    private val purchaseRepository: PurchaseRepository,
    internal val appResources: AppResources,
    internal val analytics: Analytics
) : BaseViewModel<AddTravelEvent, AddTravelState>(AddTravelState("", "", "", TravelType.ARRIVAL, false, false)) {

    /**
     * Both formats print in UTC, whatever the device's time zone.
     */
    private val shortDateFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault()).apply { timeZone = DateUtils.UTC }
    internal val fullDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply { timeZone = DateUtils.UTC }

    /**
     * savedTravel is the copy to compare against and travel the working copy; Save stays disabled
     * while they are equal.
     */
    internal var savedTravel = TravelEntity()
    internal var travel = TravelEntity()
    /**
     * Read once from the country repository at start; when true, the date picker gets no upper
     * limit of now but Long.MAX_VALUE.
     */
    private var useNow = false

    /**
     * Starts as null, which collectTravelState ignores, so the UI state keeps its initial values
     * until an entity is set.
     */
    private val travelState = MutableStateFlow<TravelEntity?>(null)

    /**
     * Collection starts at construction, so every entity set through updateTravel reaches
     * collectTravelState.
     */
    init {
        travelState
            .onEach { collectTravelState(it) }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            useNow = repository.isSystemTimeSettings
        }
    }

    /**
     * Keeps travel equal to the latest flow value, since the handlers below build each change by
     * copying travel.
     */
    suspend fun collectTravelState(entity: TravelEntity?) {
        if (entity == null) return
        travel = entity
        updateState {
            // The date and photo shown follow the state's current travel type: the arrival fields
            // for ARRIVAL and the departure fields for DEPARTURE. Save needs a country, an arrival
            // date and a change from the saved copy.
            copy(
                country = entity.countryName.orEmpty(),
                date = formatDate(entity, travelType),
                stampPhotoUrl = getDisplayName(entity, travelType).orEmpty(),
                isSaveButtonEnabled = entity.countryName.isNotEmpty() && entity.arrivalDate > 0L && entity != savedTravel,
            )
        }
    }

    /**
     * Handlers that change the entity only set the flow; the shown state is refreshed afterwards
     * by collectTravelState.
     */
    override fun handleEvent(event: AddTravelEvent) {
        when (event) {
            is LoadTravelEvent -> {
                viewModelScope.launch { loadEntity(event.travelId) }
            }

            BackClickEvent -> {
                emitIdle()
                navigate()
            }

            is TravelTypeSelectedEvent -> {
                // The date and photo shown switch to the chosen side.
                updateState(app.arrival.DispatchLambda(9, this, event.type))
            }

            CountryClickEvent -> {
                navigate(ActionOnlyNavDirections(R.id.actionAddTravelToCountrySelection))
            }

            is PeriodSelectedEvent -> {
                val currentCode = travel.countryCode
                // Picking the same country again skips the lookup but still rewrites the code and
                // name.
                if (event.country.code != currentCode) {
                    viewModelScope.launch { resolveCountry(event.country.code) }
                }
                updateTravel { travel.copy(countryCode = event.country.code, countryName = event.country.name) }
            }

            PeriodClickEvent -> {
                // Bounds for the date picker. Departure cannot start before arrival minus 2000 ms;
                // arrival has no lower bound and cannot end after a set departure, e.g.
                // departureDate 1_700_000_000_000 becomes the latest time. Otherwise the upper
                // bound is now, or Long.MAX_VALUE when useNow is set.
                val type = state.value.travelType
                val earliestTime = if (type == TravelType.DEPARTURE) {
                    travel.arrivalDate - 2000
                } else null

                val latestTime = when {
                    type == TravelType.ARRIVAL && (travel.departureDate ?: 0) > 0 -> {
                        travel.departureDate
                    }
                    type == TravelType.ARRIVAL -> {
                        if (useNow) Long.MAX_VALUE else System.currentTimeMillis()
                    }
                    useNow -> Long.MAX_VALUE
                    else -> System.currentTimeMillis()
                }

                val arrival = travel.arrivalDate
                val departure = travel.departureDate
                // The date the picker opens on: the current side's date if set, else the other
                // side's, else now. E.g. DEPARTURE with arrival 5000 and no departure opens at
                // 5000.
                val midDate = when {
                    arrival == 0L && departure == null -> System.currentTimeMillis()
                    type == TravelType.ARRIVAL && arrival == 0L -> departure ?: System.currentTimeMillis()
                    type == TravelType.DEPARTURE && departure == null -> arrival
                    type == TravelType.ARRIVAL -> arrival
                    type == TravelType.DEPARTURE -> departure ?: arrival
                    else -> System.currentTimeMillis()
                }

                viewModelScope.launch { submitEffect(PeriodResult(latestTime, earliestTime, midDate ?: 0L)) }
            }

            is ConfirmEvent -> {
                val type = state.value.travelType

                // Arrival is moved to the start of its day and departure to the end of its day, so
                // both end days are covered in full.
                if (type == TravelType.ARRIVAL) {
                    updateTravel { travel.copy(arrivalDate = DateUtils.startOfDay(event.timestamp)) }
                } else {
                    updateTravel { travel.copy(departureDate = DateUtils.endOfDay(event.timestamp)) }
                }
            }

            is SaveClickEvent -> {
                onPermissionResult(event.granted)
            }

            OpenPhotoEvent -> {
                val type = state.value.travelType
                val newName = getDisplayName(travel, type)
                // travelState.value is null if no entity was ever set, and newName is the current
                // side's photo, compressed one first.
                navigate(ActionAddTravelFragmentToRePhotoFragment(travelState.value, type, newName))
            }

            is StampSelected -> {
                val type = state.value.travelType
                if (type == TravelType.ARRIVAL) {
                    updateTravel { travel.copy(arrivalTicketUri = event.uri) }
                } else {
                    updateTravel { travel.copy(departureTicketUri = event.uri) }
                }
            }

            is PayloadEvent -> {
                viewModelScope.launch { processPayload(event.payload) }
            }

            SaveTravelEvent -> {
                // A travel without an id only returns to idle; one with an id is saved without the
                // permission step of SaveClickEvent.
                if (travel.id == null) {
                    emitIdle()
                } else {
                    viewModelScope.launch { saveEntity() }
                }
            }

            is ResetEvent -> {
                // Replaces the whole entity, e.g. with the travel sent back by the re-photo
                // screen.
                updateTravel { event.entity }
            }

            // With an empty country name the Save button becomes disabled.
            ClearCountryEvent -> updateTravel { travel.copy(countryCode = "", countryName = "") }

            is PeriodChosen -> {
                updateTravel {
                    travel.copy(arrivalDate = DateUtils.startOfDay(event.arrival), departureDate = DateUtils.endOfDay(event.departure))
                }
            }

            RemovePhotoEvent -> {
                if (state.value.travelType == TravelType.ARRIVAL) {
                    // Clears both the original and compressed photo of the current side only.
                    updateTravel { travel.copy(arrivalTicketUri = null, compressedArrivalTicketUri = null) }
                } else {
                    updateTravel { travel.copy(departureTicketUri = null, compressedDepartureTicketUri = null) }
                }
            }

            // Only asks for confirmation; the travel is deleted when DeleteEvent follows.
            DeleteClickEvent -> emitEffect(ConfirmDeleteEffect)

            DeleteEvent -> viewModelScope.launch {
                // Deletion finishes before the navigation call, as both run in order in one
                // coroutine.
                travelRepository.deleteTrip(travel)
                navigate(ActionOnlyNavDirections(2131361847))
            }
        }
    }

    /**
     * Without permission an error effect is sent and the loading flag is left as it is; with it,
     * the button is set loading before saveTravel starts.
     */
    fun onPermissionResult(granted: Boolean) {
        if (!granted) {
            viewModelScope.launch {
                submitEffect(Error(appResources.get(R.string.toast_error), appResources.get(R.string.error_no_permission)))
            }
            return
        }
        updateState { copy(isSaveButtonLoading = true) }
        viewModelScope.launch { saveTravel() }
    }

    /**
     * Returns an empty string when the chosen side has no date, i.e. arrival 0 or departure null.
     */
    fun formatDate(entity: TravelEntity, type: TravelType): String {
        return when {
            type == TravelType.ARRIVAL && entity.arrivalDate > 0 ->
                shortDateFormat.format(Date(entity.arrivalDate))
            type == TravelType.DEPARTURE && entity.departureDate != null ->
                shortDateFormat.format(Date(entity.departureDate!!))
            else -> ""
        }
    }

    /** Whether the user is on a legacy plan. */
    internal var eligibleForLegacy = false

    /**
     * These internal accessors let the continuation classes reach the flow and repositories.
     */
    internal val _state get() = travelState

    internal val purchase get() = purchaseRepository

    internal val countryRepository get() = repository

    private suspend fun loadEntity(id: String) = LoadEntityContinuation(this, id).run()

    private suspend fun resolveCountry(code: String) = ResolveCountryContinuation(this, code).run()

    /** Saves the travel; an overlap or intersection with another travel is shown as an error. */
    private suspend fun saveTravel() = SubmitResultContinuation(this).run()

    /**
     * Runs the same SubmitResultContinuation as saveTravel, but callers reach it without the
     * permission check and loading flag.
     */
    private suspend fun saveEntity() = SubmitResultContinuation(this).run()

    /**
     * A payload of exactly true stores 0; anything else, null included, stores 1.
     */
    private fun processPayload(payload: Any?) =
        updateTravel { travel.copy(notGiveResidentialStatus = if (payload == true) 0 else 1) }

    /**
     * MutableStateFlow drops a value equal to the current one, so an unchanged entity does not
     * rerun collectTravelState.
     */
    private fun updateTravel(block: () -> TravelEntity) {
        this.travelState.value = block()
    }

    companion object {
        /**
         * Prefers the compressed URI of the given side over the original; null when neither is
         * set.
         */
        fun getDisplayName(
            entity: TravelEntity,
            type: TravelType
        ) = when (type) {
            TravelType.ARRIVAL -> entity.arrivalTicketUriCompressed ?: entity.arrivalTicketUri
            TravelType.DEPARTURE -> entity.departureTicketUriCompressed ?: entity.departureTicketUri
        }
    }
}
