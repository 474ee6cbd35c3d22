package app.residency

import app.alerts.CountryEntity
import app.country.repository.CountryRepository
import dates.DateRangeProvider
import days.TripDayCalculator
import travel.TravelRepository

/** Countries with more days than the wanted country. */
interface DayLimitUseCase {
    suspend fun findOverLimitCountries(): List<CountryEntity>
}

/** Countries within a month of their residence limit. */
interface TripSummaryProvider {
    suspend fun findOverLimitCountries(): List<CountryEntity>
}

/** Countries with three months or more. */
interface ResidencyRule {
    suspend fun findOverLimitCountries(): List<CountryEntity>
}

/** Countries where the user is resident, or soon will be. */
interface PeriodUseCase {
    suspend fun collectOverLimit(): List<CountryEntity>
}

/** ResidenceCalculator of the given variant, under the name the component builds it by. */
fun PeriodUseCase(
    variant: Int,
    dateRangeProvider: DateRangeProvider,
    countryRepository: CountryRepository,
    dayCalculator: TripDayCalculator,
    travelRepository: TravelRepository,
): PeriodUseCase = ResidenceCalculator(variant, dateRangeProvider, countryRepository, dayCalculator, travelRepository)
