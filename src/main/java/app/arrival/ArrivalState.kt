package app.arrival

import app.alerts.Period
import app.country.model.CountryItem
import app.country.model.CountryRow
import app.mvi.ViewState

/**
 * Immutable screen state; updates in this package replace it through copy rather than mutating
 * fields.
 */
data class ArrivalState(
    val countriesList: List<CountryRow>,
    val sortPeriod: Period,
    val wantedCountry: CountryItem?,
    val shouldShowWantedCountryOnBoarding: Boolean,
    val shouldShowCountriesOnboarding: Boolean,
    val isNewsButtonVisible: Boolean,
    val hasNewNews: Boolean
) : ViewState
