/*
 * Loads country codes into CountriesState on Load, and turns OpenCountry into navigation to the
 * country detail screen with that code.
 */
package countries

import androidx.lifecycle.viewModelScope
import app.arrival.ActionNavigationArrivalToCountryDetailFragment
import app.country.repository.CountryRepository
import app.mvi.BaseViewModel
import kotlinx.coroutines.launch

/** The countries screen's view model: the countries in the database, and a tap opens one. */
class CountriesViewModel(private val repository: CountryRepository) :
    BaseViewModel<CountriesEvent, CountriesState>(CountriesState()) {

    override fun handleEvent(event: CountriesEvent) {
        when (event) {
            CountriesEvent.Load -> viewModelScope.launch {
                // Each repository entry becomes a row of its code and name, and each Load replaces
                // the whole list.
                val items = repository.loadCountryCodes().map { CountryItem(it.code, it.name) }
                updateState { copy(items = items) }
            }
            is CountriesEvent.OpenCountry -> navigate(ActionNavigationArrivalToCountryDetailFragment(event.iso))
        }
    }
}
