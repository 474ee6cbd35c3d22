/*
 * Event sent by DispatchFunction kind 0 with the country from a fragment result.
 */
package app.arrival

import app.alerts.CountryEntity

data class WantedCountrySelected(
    val country: CountryEntity
):CountryEvent
