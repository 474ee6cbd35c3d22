/*
 * Checks that PreferencesStore objects of different kinds, built over one "preferences" file, read
 * the same signed-in user and the same list of countries over their limit.
 */
package app.prefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferencesStoreTest {
    private fun store(kind: Int) =
        PreferencesStore(RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE), kind)

    @Test
    fun everyKindSharesTheSignedInUserAndTheFoundCountries() {
        store(2).sharedPreferences.edit().putString("auth_user_id", "u1").commit()
        store(1).saveOverLimit(listOf("de", "fr"))

        val other = store(4)
        assertEquals("u1", other.currentUserId())
        // The codes are kept as one string joined by comma and space, so splitting on ", " gives
        // the list back.
        assertEquals(listOf("de", "fr"), other.sharedPreferences.getString("month_to_residence_country_codes", null)!!.split(", "))
    }
}
