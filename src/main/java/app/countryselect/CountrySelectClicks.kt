package app.countryselect

import app.alerts.CountryEntity
import com.cyrotia.presentation.travels.country_select.CountrySelectFragment

/** A country list's owner as app.arrival.ClickListener's last kind reads it (no job reaches it). */
interface CountrySelectState {
    val targetCountry: Int
    val fragment: CountrySelectFragment
}

fun CountrySelectEvent(country: CountryEntity) = countryselect.CountryClicked(country)
