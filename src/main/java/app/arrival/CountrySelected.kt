/*
 * Event sent by ClickListener kinds 0 and 1 with the tapped country.
 */
package app.arrival

import app.alerts.CountryEntity

data class CountrySelected(val country:CountryEntity):CountryEvent
