/*
 * Fragment-result callback for the add-travel screen. Mode 0 reads a CountryEntity under
 * "country_selection_event" and sends PeriodSelectedEvent; other modes read a TravelEntity under
 * "rephoto_event" and send ResetEvent. The key argument is not checked, and a missing parcelable
 * sends nothing.
 */
package app.travel

import android.os.Bundle
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.presentation.travels.add.AddTravelFragment
import app.alerts.CountryEntity

class FragmentResultListener(
    private val fragment: AddTravelFragment,
    private val mode: Int
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        when (mode) {
            0 -> fragment.run {
                val country = bundle.getParcelable<CountryEntity>("country_selection_event")
                country?.let {
                    viewModel.sendEvent(PeriodSelectedEvent(it))
                }
            }
            else -> fragment.run {
                val travel = bundle.getParcelable<TravelEntity>("rephoto_event")
                travel?.let {
                    viewModel.sendEvent(ResetEvent(it))
                }
            }
        }
    }
}
