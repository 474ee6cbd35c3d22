package countrydetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The country detail screen's arguments: the code of the country to show. */
data class CountryDetailArgs(val countryId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryDetailArgs =
            CountryDetailArgs(bundle.getString("countryId") ?: bundle.getString("countryCode"))
    }
}
