/*
 * Reads the add-travel screen's argument from a navigation Bundle: a missing travelId becomes an
 * empty string, while a present key holding null throws IllegalArgumentException.
 */
package app.travel

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddTravelFragmentArgs(
    val travelId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddTravelFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = AddTravelFragmentArgs::class.java.classLoader
            val travelId = if (bundle.containsKey("travelId")) {
                bundle.getString("travelId")
                    ?: throw IllegalArgumentException("Argument \"travelId\" is marked as non-null but was passed a null value.")
            } else ""
            return AddTravelFragmentArgs(travelId)
        }
    }
}
