/*
 * After a successful subscription refresh, clears the saved over-limit list and emits one
 * CountryAlert per country found over its limit.
 */
package app.arrival

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.cyrotia.R

internal suspend fun ArrivalViewModel.showItemMessages() {
    val restored = purchaseRepository.refreshSubscriptionStatus()
    // If the refresh reports false, nothing is cleared or emitted.
    if (!restored) { return }
    countriesRepository.preferences.saveWantedOverLimit(emptyList())
    val alerts = clockProvider.findOverLimitCountries()
    alerts.forEach { country ->
        val message = resources.getString(R.string.alert_country_validated, country.name)
        viewModelScope.launch {
            emitEffect(ArrivalEffect.CountryAlert(message))
        }
    }
}
