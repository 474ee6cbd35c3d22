/*
 * Checks sign-up and sign-in through the component's auth repository against Firebase. failure
 * runs a suspending block and returns what it threw, or null. Each refused call is then checked by
 * its exception type or its Firebase error code.
 */
package auth

import app.di2.AppComponent
import autherrors.UnverifiedEmailException
import com.cyrotia.App
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.database.FirebaseDatabase
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val component = (RuntimeEnvironment.getApplication() as App).getComponent() as AppComponent
    private val auth = component.authRepository()

    private suspend fun failure(block: suspend () -> Unit): Throwable? = runCatching { block() }.exceptionOrNull()

    @Test
    fun signUpStoresTheSessionAndProfileAndSignInNeedsAVerifiedMailAndTheRightPassword() = runBlocking {
        // A random mail keeps each run's account new.
        val mail = "ann-${UUID.randomUUID()}@example.org"
        assertFalse(auth.isLoggedIn())
        auth.signUp("Ann", mail, "secret1")
        assertTrue(auth.isLoggedIn())
        // Sign-up stores the new user's id in the preferences, and the remote profile under that
        // id carries the name and mail.
        val uid = auth.prefs.userId()!!
        val details = (component.firebaseDatabase.get() as FirebaseDatabase).getReference("users/$uid/details").get().result
        assertEquals("Ann" to mail, details.child("name").value to details.child("email").value)

        assertEquals("ERROR_EMAIL_ALREADY_IN_USE", (failure { auth.signUp("Ann", mail, "secret1") } as FirebaseAuthException).errorCode)
        // Even the right password is refused while the mail is unverified.
        assertTrue(failure { auth.signIn(mail, "secret1") } is UnverifiedEmailException)
        assertEquals("ERROR_WRONG_PASSWORD", (failure { auth.signIn(mail, "wrong1") } as FirebaseAuthException).errorCode)
    }
}
