/*
 * For each country visited in the last year, counts the days left before its residence limit and
 * reports the countries past or near it. Trips are grouped by country, and each country's rules
 * come from the repository. TripDayCalculator counts the days inside the country's own period.
 * Results are saved to preferences before countries already known are filtered out.
 */
package app.residency

import app.alerts.CountryEntity
import app.country.repository.CountryRepository
import codes.toCode
import dates.DateRangeProvider
import days.TripDayCalculator
import period.getCountryDateRange
import residency.ArrivalComponent
import residency.FifteenDaysUseCase
import time.DateUtils
import travel.TravelRepository
import java.util.Calendar

/**
 * Variant 0 finds the countries whose residence limit is reached, any other variant those within
 * 15 days of it. Each finding is stored, and countries found before are left out, so each country
 * is reported once.
 */
class ResidenceCalculator(
    private val variant: Int,
    private val dateRangeProvider: DateRangeProvider,
    private val countryRepository: CountryRepository,
    private val dayCalculator: TripDayCalculator,
    private val travelRepository: TravelRepository,
) : PeriodUseCase, ArrivalComponent, FifteenDaysUseCase {
    override suspend fun collectOverLimit(): List<CountryEntity> {
        val calendar = Calendar.getInstance(DateUtils.UTC)
        // A year ago in UTC, so the trips run from the start of that day to the end of today.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
        val trips = travelRepository.getTripsBetween(
            DateUtils.startOfDay(calendar.timeInMillis),
            DateUtils.endOfDay(System.currentTimeMillis()),
        )
        // Countries whose offsetMiddleDate is 0 are dropped before any counting.
        val remaining = trips.groupBy { it.countryCode }
            .mapKeys { countryRepository.loadCountryFullInformation(it.key) }
            .filter { it.key.offsetMiddleDate != 0L }
            .map { (info, countryTrips) ->
                val dateRange = getCountryDateRange(dateRangeProvider, info.code)
                val days = dayCalculator.calculateDays(
                    countryTrips,
                    info.offsetFirstDate,
                    info.offsetLastDate,
                    DateUtils.startOfDay(dateRange.start),
                    DateUtils.endOfDay(dateRange.end),
                )
                val maxDays = info.notResidentAnyCountryDaysToResidence
                    ?.takeIf { countryRepository.isCountrySelected(info.code) } ?: info.daysToResidence
                // Pairs each code with the days left, so a limit of 100 with 104 counted days
                // gives -4.
                info.code to maxDays - days
            }
        val preferences = countryRepository.preferences
        val residence = countryRepository.getResidenceCountryCodes()
        return if (variant == 0) {
            // Zero or fewer days left means the limit is reached. The full list is saved, and only
            // then are the residence codes, read before any save, removed.
            val found = remaining.filter { it.second <= 0 }.map { it.first }
            preferences.saveResidence(found)
            found.filter { it !in residence }.map { it.toCode() }
        } else {
            // Only 1 to 15 days left counts here: 0 belongs to variant 0, and 16 is too early.
            val found = remaining.filter { it.second in 1..15 }.map { it.first }
            // Excluded codes are left out of the report but not out of what is saved.
            val excluded = countryRepository.getFifteenDaysResidenceCodes() + residence
            preferences.saveFifteenDays(found)
            found.filter { it !in excluded }.map { it.toCode() }
        }
    }

    /**
     * Gives the same result under the other interface's name, and each call recomputes and saves
     * again.
     */
    override suspend fun findCountries(): List<CountryEntity> = collectOverLimit()
}
