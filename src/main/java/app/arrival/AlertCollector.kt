/*
 * Shows limit alerts for countries that a purchase check allows, as one alert effect per country
 * reported over a limit. There are five over-limit sources, each with its own string resource
 * holding the country name. Each alert is started in its own coroutine in the view model scope, so
 * the method returns without waiting for any alert to be delivered.
 */
package app.arrival

import androidx.lifecycle.viewModelScope
import app.country.repository.SubscriptionManager
import app.mvi.EffectEmitterJob
import com.cyrotia.R
import kotlinx.coroutines.launch

class AlertCollector(
    private val owner: ArrivalViewModel
) {
    /**
     * Throws ClassCastException when the purchase repository is not a SubscriptionManager, before
     * any alert is queued.
     */
    suspend fun run() {
        // Without the old unlimited plan no limit alerts are shown at all
        if (!(owner.purchaseRepository as SubscriptionManager).hasOldUnlimitedPlan()) {
            return
        }
        // The five sources are read in a fixed order, so alerts are launched in the order days,
        // period, income, tax and status. A country over several limits gets one alert for each of
        // them.
        owner.dateRangeUseCase.collectOverLimit().forEach { c ->
            val text = owner.resources.getString(R.string.resident_days_limit_alert, c.name)
            // launch only schedules the job and returns, so every alert for a source is queued
            // before the next source is read.
            owner.viewModelScope.launch(block = EffectEmitterJob(owner, AlertEffect(text), null))
        }
        owner.taxPeriodUseCase.collectOverLimit().forEach { c ->
            val text = owner.resources.getString(R.string.resident_period_limit_alert, c.name)
            owner.viewModelScope.launch(block = EffectEmitterJob(owner, AlertEffect(text), null))
        }
        owner.periodDateProvider.findOverLimitCountries().forEach { c ->
            val text = owner.resources.getString(R.string.annual_income_limit_alert, c.name)
            owner.viewModelScope.launch(block = EffectEmitterJob(owner, AlertEffect(text), null))
        }
        owner.localeDateProvider.findOverLimitCountries().forEach { c ->
            val text = owner.resources.getString(R.string.annual_tax_limit_alert, c.name)
            owner.viewModelScope.launch(block = EffectEmitterJob(owner, AlertEffect(text), null))
        }
        owner.clockProvider.findOverLimitCountries().forEach { c ->
            val text = owner.resources.getString(R.string.annual_status_limit_alert, c.name)
            owner.viewModelScope.launch(block = EffectEmitterJob(owner, AlertEffect(text), null))
        }
    }
}
