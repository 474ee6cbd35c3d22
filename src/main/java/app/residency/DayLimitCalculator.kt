/*
 * Picks countries to warn about from the past year of trips, using one of three rules chosen by
 * variant. Each rule loads trips for a window from one calendar year ago to the end of today
 * (UTC), groups them by country code, and drops countries whose full information has a zero
 * offsetMiddleDate. It then has dayCalculator count the days for each remaining country within
 * that country's range from getCountryDateRange. The full flagged list is saved to preferences
 * before exclusions, and only the codes left after exclusions are returned, converted with toCode.
 */
package app.residency

import app.alerts.CountryEntity
import codes.toCode
import dates.DateRangeProvider
import app.country.repository.CountryRepository
import com.cyrotia.domain.entity.TravelEntity
import period.getCountryDateRange
import time.DateUtils
import days.TripDayCalculator
import travel.TravelRepository
import java.util.Calendar

/**
 * variant selects the rule in findOverLimitCountries: 0 compares against the wanted country, 1
 * checks remaining days to residence, and any other value flags 90 or more days.
 */
class DayLimitCalculator(
	private val variant: Int,
	private val dateRangeProvider: DateRangeProvider,
	private val countryRepository: CountryRepository,
	private val dayCalculator: TripDayCalculator,
	private val travelRepository: TravelRepository
) : DayLimitUseCase, TripSummaryProvider, ResidencyRule {
	/**
	 * Fixes variant at 1, the remaining-days rule.
	 */
	constructor(
		countryRepository: CountryRepository,
		travelRepository: TravelRepository,
		dateRangeProvider: DateRangeProvider,
		dayCalculator: TripDayCalculator
	) : this(1, dateRangeProvider, countryRepository, dayCalculator, travelRepository)

	override suspend fun findOverLimitCountries(): List<CountryEntity> {
		return when(variant) {
			0 -> {
				// days_more_than_in_wanted_country
				val wantedCountry = countryRepository.getWantedCountry() ?: return emptyList()
				val wantedCode = wantedCountry.code
				val countryInfo = countryRepository.loadCountryFullInformation(wantedCode)

				// A zero offsetMiddleDate on the wanted country also ends the check with nothing
				// saved.
				if(countryInfo.offsetMiddleDate == 0L) return emptyList()

				val dateUntil = DateUtils.endOfDay(DateUtils.nowUtcMillis())
				val calendar = Calendar.getInstance(DateUtils.UTC)
				// Steps back one calendar year from now in UTC, and startOfDay then gives the
				// window start.
				calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
				val dateFrom = DateUtils.startOfDay(calendar.timeInMillis)

				val allTrips = travelRepository.getTripsBetween(dateFrom, dateUntil)

				// The actual day count we compute for the wantedCountry
				val tripsForCountry = allTrips.filter { it.countryCode == wantedCode }
				val dateRange = getCountryDateRange(dateRangeProvider, wantedCode)
				// Baseline: days counted for the wanted country alone, within its own date range
				// and offsets.
				val daysInCountry = dayCalculator.calculateDays(
					tripsForCountry,
					countryInfo.offsetFirstDate,
					countryInfo.offsetLastDate,
					DateUtils.startOfDay(dateRange.start),
					DateUtils.endOfDay(dateRange.end)
				)

				// Now we need to find countries where more days than daysInCountry have been spent
				val groups = allTrips.groupBy { it.countryCode }
				// Full information is loaded once per distinct code in the window, and the
				// resulting info objects become the map keys.
				val allTripsInCountryInfo = groups.mapKeys {
					countryRepository.loadCountryFullInformation(it.key)
				}
				val map = allTripsInCountryInfo.filter { it.key.offsetMiddleDate != 0L }

				val daysInCountries = map.mapValues { (info, trips) ->
					val countryDateRange = getCountryDateRange(dateRangeProvider, info.code)
					dayCalculator.calculateDays(
						trips,
						info.offsetFirstDate,
						info.offsetLastDate,
						DateUtils.startOfDay(countryDateRange.start),
						DateUtils.endOfDay(countryDateRange.end)
					)
				}.mapKeys { it.key.code }

				// Strictly more days than the baseline: with a baseline of 40, a country with 40
				// days is not flagged and one with 41 is.
				val daysOverLimit = daysInCountries.filter { it.value > daysInCountry }.keys.toList()

				// Skip the codes listed in preferences
				val excludedCodes = (countryRepository.preferences.sharedPreferences.getString("days_more_than_in_wanted_country_codes", null) ?: "")
					.split(", ")

				// Exclusions come from a stored string split on the exact separator ", ", so a
				// code only drops out if it matches one piece exactly.
				val filtered = daysOverLimit.filter { it !in excludedCodes }

				// The unfiltered list is saved, so excluded countries are still recorded.
				countryRepository.preferences.saveWantedOverLimit(daysOverLimit)
				filtered.map { it.toCode() }
			}
			1 -> {
				// over_limit
				val calendar = Calendar.getInstance(DateUtils.UTC)
				calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
				val fromDate = DateUtils.startOfDay(calendar.timeInMillis)
				val toDate = DateUtils.endOfDay(System.currentTimeMillis())

				val allTrips = travelRepository.getTripsBetween(fromDate, toDate)
				val grouped = allTrips.groupBy { it.countryCode }
				val allTripsInCountryInfo = grouped.mapKeys { countryRepository.loadCountryFullInformation(it.key) }
				val map = allTripsInCountryInfo.filter { it.key.offsetMiddleDate != 0L }

				val remaining = map.mapValues { (info, trips) ->
					val isSelected = countryRepository.isCountrySelected(info.code)
					val dateRange = getCountryDateRange(dateRangeProvider, info.code)
					val daysInCountry = dayCalculator.calculateDays(
						trips,
						info.offsetFirstDate,
						info.offsetLastDate,
						DateUtils.startOfDay(dateRange.start),
						DateUtils.endOfDay(dateRange.end)
					)
					// Selected countries use notResidentAnyCountryDaysToResidence when it is
					// present, and every other case uses daysToResidence.
					val maxDays = info.notResidentAnyCountryDaysToResidence?.takeIf { isSelected } ?: info.daysToResidence
					(maxDays - daysInCountry)
				}.mapKeys { it.key.code }

				// Flags 30 or fewer days left: with daysToResidence 183 and 160 days spent, 23
				// remain and the country is flagged. Overruns give negative values, which are
				// flagged too.
				val overLimit = remaining.filter { it.value <= 30 }.keys.toList()

				// Countries in the month, fifteen-day or residence code lists are dropped from the
				// result but kept in the saved list.
				val excludedCodes = (countryRepository.getMonthResidenceCodes() +
						countryRepository.getFifteenDaysResidenceCodes() +
						countryRepository.getResidenceCountryCodes()).toSet()

				val filtered = overLimit.filter { it !in excludedCodes }

				countryRepository.preferences.saveOverLimit(overLimit)
				filtered.map { it.toCode() }
			}
			else -> {
				// three_months_in_country
				val calendar = Calendar.getInstance(DateUtils.UTC)
				calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
				val fromDate = DateUtils.startOfDay(calendar.timeInMillis)
				val toDate = DateUtils.endOfDay(System.currentTimeMillis())

				val allTrips = travelRepository.getTripsBetween(fromDate, toDate)
				val grouped = allTrips.groupBy { it.countryCode }
				val allTripsInCountryInfo = grouped.mapKeys { countryRepository.loadCountryFullInformation(it.key) }
				val map = allTripsInCountryInfo.filter { it.key.offsetMiddleDate != 0L }

				val spentDays = map.mapValues { (info, trips) ->
					val dateRange = getCountryDateRange(dateRangeProvider, info.code)
					dayCalculator.calculateDays(
						trips,
						info.offsetFirstDate,
						info.offsetLastDate,
						DateUtils.startOfDay(dateRange.start),
						DateUtils.endOfDay(dateRange.end)
					)
				}.mapKeys { it.key.code }

				// Flags 90 days or more: a country with 90 days is flagged, and one with 89 is
				// not.
				val overLimit = spentDays.filter { it.value >= 90 }.keys.toList()

				// Exclusions combine the stored string, split on ", ", with the same three
				// residence code lists used by variant 1.
				val excludedCodes = ((countryRepository.preferences.sharedPreferences.getString("three_months_in_country_codes", null) ?: "")
					.split(", ") + countryRepository.getMonthResidenceCodes() +
						countryRepository.getFifteenDaysResidenceCodes() +
						countryRepository.getResidenceCountryCodes()).toSet()

				val filtered = overLimit.filter { it !in excludedCodes }

				// Saves every country at or over 90 days, excluded ones included.
				countryRepository.preferences.saveThreeMonths(overLimit)
				filtered.map { it.toCode() }
			}
		}
	}
}
