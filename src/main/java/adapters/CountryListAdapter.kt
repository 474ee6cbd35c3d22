package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.alerts.CountryEntity
import app.binding.ProgressDetailBinding
import app.binding.TextItemBinding
import app.items.CountryRow
import app.util.ResourceUtils

/**
 * A list of countries; a tap hands the country to [onClick]. [kind] tells the screen: 0 arrival, a row per
 * country with its flag, days in the period and a bar up to its days to residence; 3 country select, one name a line.
 */
class CountryListAdapter(private val onClick: (CountryEntity) -> Unit, val kind: Int) :
    RecyclerView.Adapter<CountryListAdapter.Holder>() {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /** [CountryRow]s on the arrival screen, [CountryEntity]s on country select. */
    var items: List<Any> = emptyList()
        private set

    fun submitList(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    fun updateItems(list: List<Any>) = submitList(list)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = LayoutInflater.from(parent.context).let {
        Holder(if (kind == 0) ProgressDetailBinding.inflate(it, parent, false) else TextItemBinding.inflate(it, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = items[position] as? CountryRow
        val country = row?.country ?: items[position] as CountryEntity
        when (val binding = holder.binding) {
            is TextItemBinding -> binding.text.text = country.name
            is ProgressDetailBinding -> {
                binding.icon.setImageResource(ResourceUtils.getDrawableId(binding.icon.context, country.code))
                binding.title.text = country.name
                binding.value.text = row!!.days.toString()
                binding.progressIndicator.max = row.daysLeft // the days to residence
                binding.progressIndicator.progress = row.days
            }
        }
        holder.binding.root.setOnClickListener { onClick(country) }
    }
}
