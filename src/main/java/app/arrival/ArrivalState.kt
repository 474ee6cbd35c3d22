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
) : ViewState {
    /** The wanted country's card; null shows the add-country card instead. */
    val desiredCountry: CountryItem? get() = wantedCountry

    val items get() = countriesList

    val periodRange: Period get() = sortPeriod

    /** The wanted-country onboarding's answer buttons. */
    val showPermissionButtons: Boolean get() = shouldShowWantedCountryOnBoarding

    /** The news button. */
    val showPermissionIcon: Boolean get() = isNewsButtonVisible

    /** The country-list onboarding banner. */
    val showWarningBanner: Boolean get() = shouldShowCountriesOnboarding

    val isSmallBanner: Boolean get() = !hasNewNews

    val selectedPeriod: Period get() = sortPeriod

    /** The copy the view model makes, under its names for the fields. */
    fun copy(
        selectedPeriod: Period = sortPeriod,
        showWantedCountryOnboarding: Boolean = shouldShowWantedCountryOnBoarding,
        showCountryListOnboarding: Boolean = shouldShowCountriesOnboarding
    ) = copy(
        sortPeriod = selectedPeriod,
        shouldShowWantedCountryOnBoarding = showWantedCountryOnboarding,
        shouldShowCountriesOnboarding = showCountryListOnboarding
    )

    /** The copy of the loaded rows and the wanted country's card, under DispatchLambda's names. */
    fun copy(monthlyBars: List<CountryRow>, countryPeriods: CountryItem?) =
        copy(countriesList = monthlyBars, wantedCountry = countryPeriods)
}
