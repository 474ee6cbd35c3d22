package countries

import app.mvi.UiEffect
import app.mvi.ViewEvent
import app.mvi.ViewState

/** The list of countries with rules, as rows of [CountryItem]. */
data class CountriesState(val items: List<Any> = emptyList()) : ViewState

/** A country row: [iso] is its code. */
data class CountryItem(val iso: String, val name: String)

sealed interface CountriesEvent : ViewEvent {
    data object Load : CountriesEvent

    data class OpenCountry(val iso: String) : CountriesEvent
}

/** The countries screen has no effects of its own; it only navigates. */
interface CountriesUiEffect : UiEffect
