/*
 * Fills a RecyclerView with travels: updateItems swaps in the whole list and redraws it, and each
 * bound row shows the country name, the arrival-to-departure range, the day count, and hands its
 * travel to the click callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.TravelBinding
import com.cyrotia.domain.entity.TravelEntity
import java.util.Date
import presentation.travels.TravelViewHolder

/** The travels list: country, dates and days of each travel; a tap hands the travel to [onClick]. */
class TravelsAdapter(private val onClick: (TravelEntity) -> Unit) : RecyclerView.Adapter<TravelViewHolder>() {

    var items: List<TravelEntity> = emptyList()
        private set

    fun updateItems(travels: List<TravelEntity>) {
        items = travels
        // The list is replaced outright, so every visible row is rebound and no single-item change
        // is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelViewHolder =
        TravelViewHolder(TravelBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: TravelViewHolder, position: Int) {
        val travel = items[position]
        with(holder.binding) {
            countryName.text = travel.countryName
            // An open travel has no departure yet.
            val departure = travel.departureDate?.let { holder.dateFormat.format(Date(it)) }.orEmpty()
            // An open travel ends in a bare dash, since its departure text is empty.
            dateRange.text = "${holder.dateFormat.format(Date(travel.arrivalDate))} – $departure"
            daysCount.text = travel.countryDays.toString()
            root.setOnClickListener { onClick(travel) }
        }
    }
}
