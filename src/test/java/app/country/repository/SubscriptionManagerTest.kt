/*
 * Checks how SubscriptionManager records a stored purchase whose end has passed. signIn puts a
 * random user id under "auth_user_id" in the shared preferences and seeds that user's remote
 * "details" node. The test then asks for the subscription status and reads the purchase node back.
 */
package app.country.repository

import android.content.SharedPreferences
import app.di2.AppComponent
import app.session.SessionStore
import com.cyrotia.App
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {
    private val component = (RuntimeEnvironment.getApplication() as App).getComponent() as AppComponent
    private val purchases = component.userDataSource.get() as SubscriptionManager

    /** Signs in a new user whose profile holds [details]; returns the user's remote node. */
    private fun signIn(details: Map<String, Any>): DatabaseReference {
        // A random id keeps each run's remote node apart from earlier ones.
        val uid = "sub-" + UUID.randomUUID()
        (component.sharedPreferences.get() as SharedPreferences).edit().putString("auth_user_id", uid).commit()
        return (component.firebaseDatabase.get() as FirebaseDatabase).getReference("users/$uid")
            .also { it.child("details").setValue(details) }
    }

    @Test
    fun aStoredPurchasePastItsEndWhileTheStoreAnswersUnpaidIsRecordedAsDenied() = runBlocking {
        // subscriptionEndDate is kept in seconds, so this is one day (86,400 seconds) before now.
        val ended = System.currentTimeMillis() / 1000 - 86_400
        val user = signIn(mapOf("name" to "Bob", "purchuase" to mapOf("purchuaseId" to "month", "subscriptionEndDate" to ended)))
        assertFalse(purchases.refreshSubscriptionStatus())
        // No session state is set once the purchase is denied.
        assertNull((component.sessionStore.get() as SessionStore).state.value)
        val purchase = user.child("details/purchuase").get().result
        assertNull(purchase.child("purchuaseId").value)
        // The denial date is expected as today's dd.MM.yyyy in UTC, so the refresh and this line
        // must fall on the same UTC day.
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        assertEquals(today, purchase.child("denayPurhuaseDate").value)
    }
}
