package countries

import android.view.View
import android.widget.TextView

/** Shows [item]'s name in the row; a tap hands the item to [onClick]. */
fun View.bindView(item: CountryItem, onClick: (CountryItem) -> Unit) {
    (this as TextView).text = item.name
    setOnClickListener { onClick(item) }
}
