/*
 * Shows a list in a RecyclerView. Every row is inflated from text_item, and the row's view and
 * item are passed to bind, which fills the row.
 */
package recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrotia.R

/**
 * A list adapter whose rows are bound by [bind]. [kind] 1 shows each item in a line of text
 * (text_item).
 */
class FragmentHolder(private val bind: (View, Any) -> Unit, private val kind: Int) :
    RecyclerView.Adapter<FragmentHolder.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Assigning a new list redraws every row; no per-item change notices are sent.
     */
    var items: List<Any> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every row is inflated from text_item, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.text_item, parent, false))

    /**
     * bind receives the row's view, not the holder, together with the item at that position in the
     * current list.
     */
    override fun onBindViewHolder(holder: RowHolder, position: Int) = bind(holder.itemView, items[position])

    override fun getItemCount(): Int = items.size
}
