/*
 * Loads full information for the country and shows the last-residence-day dialog when zero days to
 * residence remain.
 */
package app.travel

class ResolveCountryContinuation(
    val owner: AddTravelViewModel,
    val country: String,
) {
    suspend fun run() {
        val residency = owner.countryRepository.loadCountryFullInformation(country)
        if (residency.daysToResidence == 0L) {
            owner.sendEffect(Event.ShowLastResidenceDayDialog)
        }
    }
}
