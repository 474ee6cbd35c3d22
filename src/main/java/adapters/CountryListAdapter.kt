package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.CountryEntity
import app.binding.TextItemBinding

/**
 * A list of countries, one name a line; a tap hands the country to [onClick]. [kind] tells the
 * screen: 0 arrival, 3 country select.
 */
class CountryListAdapter(private val onClick: (CountryEntity) -> Unit, val kind: Int) :
    RecyclerView.Adapter<CountryListAdapter.Holder>() {

    class Holder(val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<CountryEntity> = emptyList()
        private set

    fun submitList(list: List<CountryEntity>) {
        items = list
        notifyDataSetChanged()
    }

    fun updateItems(list: List<CountryEntity>) = submitList(list)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val country = items[position]
        holder.binding.text.text = country.name
        holder.binding.root.setOnClickListener { onClick(country) }
    }
}
