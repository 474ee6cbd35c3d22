/*
 * Turns a left or right swipe on a travel row into a selection of that travel: the row is redrawn
 * in place and the fragment's view model gets a TravelClickEvent.
 */
package travellist

import adapter.TravelsAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyrotia.presentation.travels.TravelsFragment

/** A row swiped aside springs back and opens its travel, where it can be edited or deleted. */
class SwipeCallback(private val fragment: TravelsFragment) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * No drag directions are registered, and a move is refused anyway.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapter = viewHolder.bindingAdapter as TravelsAdapter
        val position = viewHolder.bindingAdapterPosition
        // Rebinding the row brings the swiped view back into the list.
        adapter.notifyItemChanged(position)
        fragment.viewModel.emit(TravelClickEvent(adapter.items[position]))
    }
}
