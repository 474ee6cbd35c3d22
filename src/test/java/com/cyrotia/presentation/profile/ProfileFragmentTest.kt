/*
 * Exercises the settings screen both signed out and signed in. signIn sets up a session by writing
 * a user id and token into the preferences file and the user's details into the Realtime Database.
 * database() returns the root reference, and the edit-profile test shares both helpers. The
 * signed-out test taps each entry and pops back, while the others invite a family member through
 * the Compose text field and check what is stored under the user's details.
 */
package com.cyrotia.presentation.profile

import androidx.compose.ui.semantics.SemanticsProperties
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    companion object {
        /** A signed-in user whose details are on the server. */
        fun signIn(name: String, mail: String) {
            val app = RuntimeEnvironment.getApplication()
            // commit() writes synchronously, so the session is in place before the screen is
            // built.
            app.getSharedPreferences("preferences", 0).edit().putString("auth_user_id", "u1").putString("auth_access_token", "t").commit()
            database().child("users/u1/details").setValue(mapOf("name" to name, "email" to mail))
        }

        fun database() = (RuntimeEnvironment.getApplication().entryPoint() as AppComponent).multiPurposeHandler().database.getReference()
    }

    @Test
    fun signedOutEachButtonOpensItsScreen() {
        val screen = Screen(R.id.setting)
        // Signed out, both the sign-in entry and the family entry lead to the login screen.
        listOf(
            "Sign in" to "loginFragment", "Add a family member" to "loginFragment", "A payment card for travellers" to "velbeRoFragment", "App update" to "appUpdateFragment", "About" to "aboutFragment"
        ).forEach { (label, destination) ->
            screen.click(label)
            screen.waitFor { screen.destination == destination }
            // Popping and idling return to the settings screen before the next label is looked up.
            screen.navController.popBackStack()
            screen.idle()
        }
    }

    @Test
    fun signedInTheUserCanInviteAFamilyMember() {
        signIn("Ann", "ann@example.org")
        val screen = Screen(R.id.setting)
        screen.node("Ann")
        screen.node("ann@example.org")
        screen.click("Add a family member")
        val field = screen.waitFor { screen.nodes().firstOrNull { SemanticsProperties.EditableText in it.config } }
        // Typed in mixed case; the invite that is shown and stored is the lowercase mail.
        screen.type(field, "Friend@Example.org")
        assertEquals("Friend@Example.org", screen.nodes().first { SemanticsProperties.EditableText in it.config }.config[SemanticsProperties.EditableText].text)

        screen.click("Add a family member")
        // Nobody has invited the friend yet, so the invite is stored and shown.
        screen.waitFor { screen.texts().any { it.equals("You invited friend@example.org", ignoreCase = true) } }
        // Polls until the invite appears under the user's details.
        val stored = screen.waitFor { database().child("users/u1/details/purchuase/familyMember").get().result.value }
        assertEquals("friend@example.org", stored)
        screen.click("Edit profile")
        screen.waitFor { screen.destination == "editProfileFragment" }
    }

    @Test
    fun aMalformedOrTakenMailIsNotInvited() {
        signIn("Ann", "ann@example.org")
        // Realtime Database keys may not contain '.', so the taken mail is keyed with its dot
        // removed.
        database().child("promo/family/familyMembers/taken@exampleorg").setValue(mapOf("seniorFamilyMember" to "bob@example.org"))
        val screen = Screen(R.id.setting)
        screen.click("Add a family member")
        fun field() = screen.waitFor { screen.nodes().firstOrNull { SemanticsProperties.EditableText in it.config } }
        screen.type(field(), "not a mail")
        screen.click("Add a family member")
        // The malformed mail is rejected on the field itself, which gains the Error semantics
        // property.
        screen.waitFor { SemanticsProperties.Error in field().config }

        screen.type(field(), "taken@example.org")
        screen.click("Add a family member")
        val message = screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals("No user with this email was found", message.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Neither attempt wrote anything under the user's purchuase node.
        assertNull(database().child("users/u1/details/purchuase").get().result.value)
    }
}
