package countrydetail

import app.presentation.screens.CountryEvent

/** Load the rules of the country with the code [countryId]. */
data class LoadCountryDetail(val countryId: String) : CountryEvent
