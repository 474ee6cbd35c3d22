/*
 * Loads every country once at creation, then filters them by the trimmed query on each search
 * change; a click emits the picked country and then a navigation effect. The filter reads both
 * countries and query, so a query typed before loading ends is applied when the list arrives.
 */
package countryselect

import androidx.lifecycle.viewModelScope
import app.alerts.CountryEntity
import app.country.repository.CountryRepository
import app.mvi.BaseViewModel
import app.mvi.NavigationEffect
import app.mvi.UiEffect
import app.mvi.ViewEvent
import app.mvi.ViewState
import kotlinx.coroutines.launch

/** The countries whose name holds the search query. */
data class CountrySelectState(val countryNames: List<CountryEntity>) : ViewState

/** The picked country, handed back to the screen that asked for it. */
data class CountrySelectedEffect(val country: CountryEntity) : UiEffect

interface CountrySelectEvent : ViewEvent

data class SearchQueryChanged(val query: String) : CountrySelectEvent

data class CountryClicked(val country: CountryEntity) : CountrySelectEvent

class CountrySelectViewModel(
    private val countryRepository: CountryRepository,
) : BaseViewModel<CountrySelectEvent, CountrySelectState>(CountrySelectState(emptyList())) {

    /**
     * Empty until the init load ends, so early searches match nothing.
     */
    private var countries: List<CountryEntity> = emptyList()
    private var query = ""

    init {
        viewModelScope.launch {
            countries = countryRepository.loadCountryCodes()
            showMatches()
        }
    }

    override fun handleEvent(event: CountrySelectEvent) {
        when (event) {
            is SearchQueryChanged -> {
                // For example, "  fra " becomes "fra" and matches France regardless of case; a
                // blank query matches every country, since each name contains the empty string.
                query = event.query.trim()
                showMatches()
            }
            // The result goes out before the screen closes.
            is CountryClicked -> viewModelScope.launch {
                submitEffect(CountrySelectedEffect(event.country))
                submitEffect(NavigationEffect(null))
            }
        }
    }

    private fun showMatches() {
        updateState { copy(countryNames = countries.filter { it.name.contains(query, ignoreCase = true) }) }
    }
}
