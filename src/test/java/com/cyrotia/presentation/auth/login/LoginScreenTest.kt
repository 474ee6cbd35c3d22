/*
 * Drives the login fragment's classic views in Robolectric. Fields are filled with setText and
 * buttons clicked with performClick, and each step idles the main looper so posted work and
 * dialogs appear. verifiedAccount creates a real account through the app's auth repository before
 * the screen opens. The tests then read results from the NavController saved by open(), from the
 * latest AlertDialog's message and from the repository's sign-in state.
 */
package com.cyrotia.presentation.auth.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * Looked up again from the application's entry point on each use; the tests only use it for
     * the auth repository.
     */
    private val component get() = RuntimeEnvironment.getApplication().entryPoint() as AppComponent
    /**
     * Set by open(), so every test must call open() before it reads the destination.
     */
    private lateinit var nav: NavController
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): View {
        val screen = Screen(R.id.loginFragment)
        nav = screen.navController
        return screen.fragment.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text).also { idle() }
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    /**
     * Reads the text of the most recent dialog; the cast throws if no AlertDialog has been shown
     * yet.
     */
    private fun message() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** An account made by the app's sign-up, verified with the code of the mail the sign-in service sends. */
    private fun verifiedAccount(email: String, password: String) = runBlocking {
        component.createAuthRepository().signUp("Ann", email, password)
        idle()
        // The verification code is whatever follows "action code " in the last FirebaseAuth log
        // line; if that phrase is missing, substringAfter returns the whole message.
        val code = ShadowLog.getLogsForTag("FirebaseAuth").last().msg.substringAfter("action code ")
        FirebaseAuth.getInstance().applyActionCode(code)
    }

    @Test
    fun signsInAndOpensTheHomeScreen() {
        verifiedAccount("ann@example.org", "secret1")
        val view = open()
        view.type(R.id.login_email_input, "ann@example.org")
        view.type(R.id.login_password_input, "secret1")
        view.click(R.id.login_button)
        // The steps after sign-in run on the stores' threads.
        repeat(100) { if (nav.currentDestination!!.id == R.id.loginFragment) Thread.sleep(20).also { idle() } }
        assertEquals(R.id.location, nav.currentDestination!!.id)
        assertTrue(component.createAuthRepository().isLoggedIn())
    }

    @Test
    fun aMissingEmailAWrongPasswordAndAResetAreToldInADialog() {
        verifiedAccount("eve@example.org", "secret1")
        val view = open()
        view.click(R.id.login_button)
        // With both fields empty, the email check is the one reported.
        assertEquals("Please enter an email", message())
        view.type(R.id.login_email_input, "eve@example.org")
        view.type(R.id.login_password_input, "wrong-1")
        view.click(R.id.login_button)
        assertEquals("The password is invalid.", message())
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        // Forgot password is tapped with the email still in its field.
        view.click(R.id.login_forgot_password)
        assertEquals("We've sent you a link to reset your password", message())
    }

    @Test
    fun theRegisterLinkOpensRegistration() {
        open().click(R.id.login_register)
        assertEquals(R.id.registrationFragment, nav.currentDestination!!.id)
    }
}
