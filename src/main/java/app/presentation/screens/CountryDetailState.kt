package app.presentation.screens

import app.mvi.ViewState

/**
 * A country's residence rules: [html] is its description in the user's language; [isSaved] is set
 * when the user says they are resident nowhere, which changes the days to residence shown.
 */
data class CountryDetailState(
    val countryCode: String = "",
    val html: String = "",
    val daysToResidence: Long = 0,
    val notResidentAnyCountryDaysToResidence: Long? = null,
    val isSaved: Boolean = false
) : ViewState {
    val shownDaysToResidence: Long
        get() = if (isSaved) notResidentAnyCountryDaysToResidence ?: daysToResidence else daysToResidence
}

/** Leave the screen. */
object ShowEmptyEvent : CountryEvent
