/*
 * Turns country detail events into state changes. Loading a country fetches its information on the
 * view model scope, picks the description for the device language and copies the fields into the
 * state. The not-resident checkbox and the leave event go to base view model helpers.
 */
package app.presentation.screens

import androidx.lifecycle.viewModelScope
import app.country.repository.CountryRepository
import app.mvi.BaseViewModel
import app.register.FlagUpdate
import countrydetail.LoadCountryDetail
import java.util.Locale
import kotlinx.coroutines.launch

class CountryDetailViewModel(private val repository: CountryRepository) :
    BaseViewModel<CountryEvent, CountryDetailState>(CountryDetailState()) {

    override fun handleEvent(event: CountryEvent) {
        when (event) {
            is LoadCountryDetail -> viewModelScope.launch {
                val info = repository.loadCountryFullInformation(event.countryId)
                // Only Russian and Chinese have their own text, so a device set to "de" gets the
                // English description.
                val description = when (Locale.getDefault().language) {
                    "ru" -> info.description.ru
                    "zh" -> info.description.zh
                    else -> info.description.en
                }
                updateState {
                    copy(
                        countryCode = info.code,
                        html = description,
                        daysToResidence = info.daysToResidence,
                        notResidentAnyCountryDaysToResidence = info.notResidentAnyCountryDaysToResidence
                    )
                }
            }
            is NotResidentAnyCountryClick -> updateState(FlagUpdate(2, event.isChecked))
            ShowEmptyEvent -> navigate()
        }
    }
}
