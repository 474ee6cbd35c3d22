/*
 * Fills and submits the registration form, reached as in the app by tapping the register link on
 * the login screen. Each helper sets one view and then idles the main looper. submit() clicks the
 * submit button and returns the newest AlertDialog's message, so each form check can be read as a
 * string. One test signs up with a complete form, and the other walks through the checks in the
 * order the form reports them.
 */
package com.cyrotia.presentation.auth.registration

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegistrationScreenTest {
    private val component get() = RuntimeEnvironment.getApplication().entryPoint() as AppComponent
    private lateinit var nav: NavController
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The registration screen, opened from the login screen as the app does. */
    private fun open(): View {
        // Screen starts at login; fragment is read again after the click, so the returned view
        // belongs to the registration fragment.
        val screen = Screen(R.id.loginFragment)
        nav = screen.navController
        screen.fragment.requireView().findViewById<View>(R.id.login_register).performClick()
        idle()
        return screen.fragment.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text).also { idle() }
    private fun View.check(id: Int) = findViewById<CheckBox>(id).setChecked(true).also { idle() }
    private fun View.submit(): String {
        findViewById<View>(R.id.registration_submit).performClick()
        idle()
        // The cast throws if no AlertDialog has been shown; otherwise this returns the latest
        // dialog's message.
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /**
     * Every field except the repeated password gets a fixed valid value, so any repeat other than
     * "secret1" makes the passwords differ.
     */
    private fun View.fill(repeated: String) {
        type(R.id.registration_email_input, "bob@example.org")
        type(R.id.registration_name_input, "Bob")
        type(R.id.registration_password_input, "secret1")
        type(R.id.registration_repeat_input, repeated)
    }

    @Test
    fun signsUpAndReturnsToLogin() {
        val view = open()
        view.fill("secret1")
        view.check(R.id.registration_terms_checkbox)
        view.check(R.id.registration_privacy_checkbox)
        // Clicked directly rather than through submit(), because submit() needs a dialog to read
        // and this path is judged by the destination.
        view.findViewById<View>(R.id.registration_submit).performClick()
        idle()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        assertTrue(component.createAuthRepository().isLoggedIn())
    }

    @Test
    fun aBadFormIsToldItsFirstFault() {
        val view = open()
        assertEquals("Please enter an email", view.submit())
        view.type(R.id.registration_email_input, "bob@example.org")
        assertEquals("Please enter a name", view.submit())
        // The boxes are checked before the passwords are compared.
        view.fill("other12")
        assertEquals("Please accept the terms of use and the privacy policy", view.submit())
        view.check(R.id.registration_terms_checkbox)
        // Both boxes must be checked; with the terms box alone, the same message comes back.
        assertEquals("Please accept the terms of use and the privacy policy", view.submit())
        view.check(R.id.registration_privacy_checkbox)
        assertEquals("The passwords do not match", view.submit())
        assertEquals(R.id.registrationFragment, nav.currentDestination!!.id)
    }
}
