/*
 * Loads the stored trips and enriches each one with its country's day count and gap flags. It then
 * orders them by the requested sort and publishes both the sort type and the list into the view
 * model's state. Each trip costs one suspending country lookup.
 */
package presentation.travels

import lists.ListUtils
import sorting.TravelMapper
import java.util.concurrent.TimeUnit

suspend fun TravelsViewModel.loadTravelsCoroutine(sortType: SortType) {
    val backupTravelEntities = travelRepository.getTrips()
    // Each arrival flag needs more than one whole day since the previous trip's departure, and
    // each departure flag more than one day before the next arrival. A null departure counts as 0.
    // Example: a gap of 3 days flags the trip, and a gap of 1 day does not.
    val travelEntities = backupTravelEntities.mapIndexed { index, travelEntity ->
        val country = countryRepository.loadCountryFullInformation(travelEntity.countryCode)
        travelEntity.copy(
            countryDays = country.offsetMiddleDate.toInt(),
            isArrivalDateOnboarding = index > 0 && TimeUnit.MILLISECONDS.toDays(
                travelEntity.arrivalDate -
                    (backupTravelEntities[index - 1].departureDate ?: 0L),
            ) > 1,
            isDepartureDateOnboarding = index < backupTravelEntities.size - 1 &&
                TimeUnit.MILLISECONDS.toDays(
                    backupTravelEntities[index + 1].arrivalDate - (travelEntity.departureDate ?: 0L),
                ) > 1,
            isSortedByDate = sortType == SortType.DATE,
        )
    }

    // Branches follow the ordinal of the sort type
    val updatedTravelEntities = when (sortType.ordinal) {
        0 -> travelEntities.sortedWith(TravelMapper(6))
        1 -> travelEntities.sortedWith(TravelMapper(8))
        // Ordinal 2 reverses the order that ListUtils.sortByDate returns, and ordinal 3 keeps it.
        2 -> ListUtils.sortByDate(travelEntities).reversed()
        3 -> ListUtils.sortByDate(travelEntities)
        else -> travelEntities.sortedWith(TravelMapper(7))
    }

    sortTypeState.value = sortType
    updateState {
        app.arrival.DispatchLambda(8, updatedTravelEntities, this@loadTravelsCoroutine)(this) as TravelsState
    }
}
