/*
 * Drives the travels screen. handleEvent reads and writes shared preferences, launches loads and
 * promo checks in viewModelScope, navigates, or rewrites TravelsState. The active sort is kept in
 * sortTypeState and is also saved under "sorted_type" as its ordinal, so the next load starts with
 * the last chosen sort. Name and date toggles reorder the list already held in state. loadTravels
 * re-runs the full load with the current sort each time the repository's travel flow emits.
 */
package presentation.travels

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.country.repository.CountryRepository
import app.country.repository.TripSyncRepository
import data.UserRepository
import domain.PurchaseRepository
import domain.TravelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import lists.ListUtils
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import sorting.TravelMapper

class TravelsViewModel(
    val context: AuthRepository,
    val travelRepository: TravelRepository,
    val countryRepository: CountryRepository,
    val userRepository: UserRepository,
    val purchaseRepository: PurchaseRepository,
) : BaseViewModel<ViewEvent, TravelsState>(
    initialState = TravelsState(
        travels = emptyList(),
        isShowAddTravelOnboarding = false,
    ),
) {

    /**
     * Starts at NONE and is written by loadTravelsCoroutine and both sort toggles; sortTypeFlow
     * exposes it read-only.
     */
    val sortTypeState = MutableStateFlow(SortType.NONE)
    val sortTypeFlow = sortTypeState.asStateFlow()

    /** Reloads the list, in the order shown, each time the stored travels change. */
    suspend fun loadTravels() {
        // drop(1) skips the flow's first value, so only later emissions trigger a reload.
        travelRepository.observeTravels().drop(1).collect { loadTravelsCoroutine(sortTypeState.value) }
    }

    override fun handleEvent(viewEvent: ViewEvent) {
        // Any event that is not a TravelsEvent fails this cast with ClassCastException.
        when (val event = viewEvent as TravelsEvent) {
            LoadTravelsEvents -> {
                // The promo check runs only when the flag is unset and the user is logged in. It
                // is launched separately, so it does not hold up the list load.
                if (!userRepository.promoPreferences.sharedPreferences.getBoolean("promo_screen_shown", false)) {
                    if (context.isLoggedIn()) {
                        viewModelScope.launch { checkPromoCoroutine() }
                    }
                }
                // The stored ordinal defaults to 2, and a stored value outside SortType.entries
                // throws. The repository must be a TripSyncRepository, or the cast fails.
                val sortType = SortType.entries[
                    (travelRepository as TripSyncRepository).preferences.sharedPreferences.getInt("sorted_type", 2)
                ]
                viewModelScope.launch { loadTravelsCoroutine(sortType) }
            }
            is TravelSelected -> navigate(ActionTravelsToAddTravel(event.travel.id ?: return))
            DismissOnboardingEvents -> {
                if (state.value.isShowAddTravelOnboarding) {
                    userRepository.onboardingPreferences.sharedPreferences.edit()
                        .putBoolean("show_add_travel_onboarding", false).apply()
                }
                // Navigation happens whether or not onboarding was showing; the preference is
                // cleared only when it was showing.
                navigate(ActionTravelsToAddTravel(""))
            }
            SortByNameEvents -> {
                // Toggles the sort: any current sort other than NAME gives NAME, and NAME gives
                // NAME_DESC. Example: NONE goes to NAME, then to NAME_DESC, then back to NAME.
                val sortType = SortType.NAME.takeUnless {
                    sortTypeState.value == SortType.NAME
                } ?: SortType.NAME_DESC
                (travelRepository as TripSyncRepository).preferences.sharedPreferences.edit()
                    .putInt("sorted_type", sortType.ordinal).apply()
                // Only the list already in state is reordered, with no repository reload; the
                // saved ordinal restores this sort on the next load.
                val sortedTravels = state.value.travels.sortedWith(TravelMapper(9))
                val newTravels = if (sortType == SortType.NAME_DESC) sortedTravels.reversed() else sortedTravels

                sortTypeState.value = sortType
                updateState { copy(travels = newTravels) }
            }
            SortByDateEvents -> {
                val sortType = SortType.DATE.takeUnless {
                    sortTypeState.value == SortType.DATE
                } ?: SortType.DATE_DESC

                (travelRepository as TripSyncRepository).preferences.sharedPreferences.edit()
                    .putInt("sorted_type", sortType.ordinal).apply()
                // isSortedByDate is rewritten so that each item matches the new direction: true
                // for DATE and false for DATE_DESC.
                val newTravels = if (sortType == SortType.DATE) {
                    ListUtils.sortByDate(
                        state.value.travels
                            .map { model -> model.copy(isSortedByDate = true) },
                    ).reversed()
                } else {
                    ListUtils.sortByDate(
                        state.value.travels
                            .map { model -> model.copy(isSortedByDate = false) },
                    )
                }

                sortTypeState.value = sortType
                updateState { copy(travels = newTravels) }
            }
            // Hides the onboarding now and saves that it stays hidden on later loads.
            ArrivalComponent -> {
                updateState { copy(isShowAddTravelOnboarding = false) }
                userRepository.onboardingPreferences.sharedPreferences.edit()
                    .putBoolean("show_add_travel_onboarding", false).apply()
            }
        }
    }
}
