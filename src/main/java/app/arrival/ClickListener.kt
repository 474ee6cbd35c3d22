/*
 * Routes taps from several lists and buttons to the matching view model, with kind choosing how
 * target and payload are cast and which event is sent. Most kinds reach a fragment through a
 * FragmentHolder whose FragmentBinding root is that fragment, then send a country or travel
 * selection event. Kind 4 either saves the travel or opens an options dialog, and every kind above
 * 4 is treated as a country-select screen. Each branch casts blindly, so a target or payload of
 * the wrong type for its kind throws ClassCastException on the click.
 */
package app.arrival

import android.view.View
import app.adapters.FragmentHolder
import app.alerts.CountryEntity
import app.arrivallist.CountryItem
import app.arrivallist.CountryRow
import app.binding.AddTravelViewHolder
import app.callbacks.FragmentBinding
import app.countries.CountrySelectedEvent
import app.countrieslist.CountryListItem
import app.countryselect.CountrySelectEvent
import app.countryselect.CountrySelectState
import app.travel.OptionsDialogFragment
import app.travel.SaveTravelEvent
import app.vallevex.MultiPurposeHandler
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.presentation.arrival.ArrivalFragment
import com.cyrotia.presentation.countries.CountriesFragment
import com.cyrotia.presentation.travels.TravelsFragment
import com.cyrotia.presentation.travels.add.AddTravelFragment
import presentation.travels.TravelSelected

/** Click listener shared by several screens; [kind] selects the action to run. */
class ClickListener(val kind:Int, val target:Any, val payload:Any):View.OnClickListener {
    /**
     * Runs on each click and returns nothing; the only effect is the event sent or the dialog
     * shown.
     */
    override fun onClick(view:View) {
        when (kind) {
            // Kind 0 needs the ArrivalFragment itself as target and a CountryItem as payload.
            0 -> (target as ArrivalFragment).viewModel.event(CountrySelected((payload as CountryItem).country))
            1 -> {
                // Kinds 1 to 3 share this lookup: holder, then its binding, then the binding's
                // root cast to the screen's fragment.
                val holder = target as FragmentHolder
                val binding = holder.binding as FragmentBinding
                val country = (payload as CountryRow).country
                (binding.root as ArrivalFragment).viewModel.event(CountrySelected(country))
            }
            // Kind 2 is the countries list and sends CountrySelectedEvent, not the arrival
            // CountrySelected.
            2 -> {
                val holder = target as FragmentHolder
                val binding = holder.binding as FragmentBinding
                val country = (payload as CountryListItem).country
                (binding.root as CountriesFragment).viewModel.event(CountrySelectedEvent(country))
            }
            // Kind 3 passes the whole TravelEntity, not a country, to the travels screen.
            3 -> {
                val holder = target as FragmentHolder
                val binding = holder.binding as FragmentBinding
                val travel = payload as TravelEntity
                (binding.root as TravelsFragment).viewModel
                    .event(TravelSelected(travel))
            }
            4 -> {
                val holder = target as AddTravelViewHolder
                val fragment = payload as AddTravelFragment
                // The finish button's visibility picks the action: if it is visible, the tap saves
                // the travel; if it is hidden or gone, the options dialog opens.
                val isEnter = holder.fabFinishWork.visibility == View.VISIBLE
                if (isEnter) {
                    fragment.viewModel
                        .event(SaveTravelEvent)
                } else {
                    (OptionsDialogFragment()
                        .apply {
                            // Inside apply, this is the new dialog, so the handler gets both the
                            // fragment and the dialog; the dialog is shown on the fragment's child
                            // FragmentManager with an empty tag.
                            listener = MultiPurposeHandler(11, fragment, this )
                        })
                        .show(fragment.childFragmentManager, "")
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here, with a CountrySelectState as target and a
                // CountryEntity as payload.
                val holder = target as CountrySelectState
                val country = payload as CountryEntity
                // Both branches send the same CountrySelectEvent, so targetCountry does not change
                // what is sent.
                when (holder.targetCountry) {
                    0 -> holder.fragment.viewModel
                        .event(CountrySelectEvent(country))
                    else -> holder.fragment.viewModel
                        .event(CountrySelectEvent(country))
                }
            }
        }
    }
}
