/*
 * Holds a travel row's view binding and a day-month-year formatter that uses the device locale and
 * the DateUtils.UTC time zone.
 */
package presentation.travels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.TravelBinding
import java.text.SimpleDateFormat
import java.util.Locale
import time.DateUtils

class TravelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding = TravelBinding.bind(view)
    val dateFormat = SimpleDateFormat("dd MMM yy", Locale.getDefault()).apply {
        this.timeZone = DateUtils.UTC
    }
}
