/*
 * Navigation directions from the arrival screen to the country detail screen; each read of
 * arguments builds a new Bundle with the possibly null countryCode under the key "countryCode".
 */
package app.arrival

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrotia.R

data class ActionNavigationArrivalToCountryDetailFragment(
    val countryCode:String?
):NavDirections {
    override val actionId: Int get() = R.id.arrival_to_country_detail
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("countryCode", countryCode)
            return result
        }
}
