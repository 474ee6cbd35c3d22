/*
 * Checks that choosing a wanted country on the travel screen reaches the remote profile. A random
 * user with an access token is signed in through shared preferences and given a remote details
 * node. Default tax rows are inserted so the view model can count days. The profile is then loaded
 * again, as the next sign-in would load it.
 */
package app.remote

import android.content.SharedPreferences
import app.arrival.TravelViewModel
import app.arrival.WantedCountrySelected
import app.countrycode.toCountryEntity
import app.di2.AppComponent
import com.cyrotia.App
import com.cyrotia.data.local.database.api.TRDataBase
import com.google.firebase.database.FirebaseDatabase
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    private val component = (RuntimeEnvironment.getApplication() as App).getComponent() as AppComponent

    @Test
    fun theWantedCountryChosenIsInTheProfileTheNextSignInReads() = runBlocking {
        val uid = "wanted-" + UUID.randomUUID()
        (component.sharedPreferences.get() as SharedPreferences).edit()
            .putString("auth_user_id", uid).putString("auth_access_token", "token").commit()
        (component.firebaseDatabase.get() as FirebaseDatabase).getReference("users/$uid/details")
            .setValue(mapOf("name" to "Ann", "email" to "ann@example.org"))

        // The screen then counts the days of the new country, by the default rules here.
        val sql = (component.database.get() as TRDataBase).openHelper.writableDatabase
        // Both description tables get a row for the "default" key with empty texts.
        for (table in listOf("country_tax_description", "country_tax_description_plus")) sql.execSQL("INSERT INTO $table VALUES (?, '', '', '')", arrayOf("default"))
        sql.execSQL("INSERT INTO country_tax_information VALUES (?, 1, 1, 0, ?, NULL)", arrayOf("default", 183))
        val travels = component.viewModelProviders().getValue(TravelViewModel::class.java).get() as TravelViewModel
        travels.handleEvent(WantedCountrySelected("kz".toCountryEntity()))

        // getOrNull()!! makes a failed load fail the test; residentCountryCodeProperty must then
        // hold the chosen code.
        val profile = loadUserDetailsCoroutine(component.multiPurposeHandler(), uid).getOrNull()!!
        assertEquals("kz", profile.residentCountryCodeProperty)
    }
}
