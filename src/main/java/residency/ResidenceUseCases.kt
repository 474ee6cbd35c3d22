package residency

import app.alerts.CountryEntity

/** Countries where the user is resident now. */
interface ArrivalComponent {
    suspend fun findCountries(): List<CountryEntity>
}

/** Countries within 15 days of their residence limit. */
interface FifteenDaysUseCase {
    suspend fun findCountries(): List<CountryEntity>
}
