package app.binding

import android.view.View

/** The add-travel buttons as app.arrival.ClickListener's kind 4 reads them (no job reaches it). */
interface AddTravelViewHolder {
    val fabFinishWork: View
}
