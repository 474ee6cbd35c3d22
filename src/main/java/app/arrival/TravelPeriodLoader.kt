/*
 * Builds the arrival screen's country list for a date range and hands it to the view model as a
 * state update. Travels are grouped by country code and turned into periods, which are sorted with
 * PeriodComparator(1). A summary is then made for the selected country, from its own period when
 * one exists and otherwise from the owner's calculation. Each period is marked by whether it has
 * more days than that summary. Items matched by SelectedCountryLambda(selected, 3) are removed,
 * and the list and summary go to handleEvent wrapped as DispatchLambda kind 0.
 */
package app.arrival

import app.comparators.PeriodComparator
import app.country.repository.TravelRepository
import app.domain.TaxSettings
import app.period.SelectedCountryPeriod

class TravelPeriodLoader(
    private val owner: ArrivalViewModel,
    private val startDate: Long,
    private val endDate: Long,
    private val taxSettings: TaxSettings
) {
    suspend fun run() {
        val trips = owner.repository.getTravels(startDate, endDate)
        val periods = owner.calculatePeriods(trips.groupBy { it.countryCode }, taxSettings)
        val sorted = periods.sortedWith(PeriodComparator(1))
        val selected = owner.countriesRepository.getWantedCountry()
        val current: SelectedCountryPeriod? = if (selected == null) {
            null
        } else {
            // With no period for the selected country in this range, the summary comes from
            // calculateSelectedPeriod.
            val selectedPeriod = sorted.find { it.country.code == selected.code }
            if (selectedPeriod == null) {
                owner.calculateSelectedPeriod(selected, taxSettings)
            } else {
                // Ties go to the first maximum in sorted order, so on equal days the leader flag
                // depends on the comparator.
                val leader = sorted.maxByOrNull { it.days }
                SelectedCountryPeriod(
                    selectedPeriod.totalDays,
                    selectedPeriod.days,
                    selectedPeriod.daysToResident,
                    selectedPeriod.daysLeft,
                    selectedPeriod.limitDays,
                    selected,
                    selectedPeriod.sortPeriodType,
                    leader?.country?.code == selected.code,
                    selectedPeriod.isResident,
                    selectedPeriod.isHighlighted,
                    !selectedPeriod.isFinished
                )
            }
        }
        // With no summary the threshold is 0. For example, if the summary has 30 days, a period
        // with 45 is marked and one with 30 is not.
        val items = sorted.map { it.copy(exceedsSelected = it.days > (current?.days ?: 0)) }.toMutableList()
        if (selected != null) {
            items.removeAll { SelectedCountryLambda(selected, 3)(it) as Boolean }
        }
        // Kind 0 copies these items and the summary into ArrivalState.
        owner.handleEvent(DispatchLambda(0, items, current))
    }

    /**
     * Lets an instance be called like a function. It does the same work as run.
     */
    suspend operator fun invoke() = run()
}
