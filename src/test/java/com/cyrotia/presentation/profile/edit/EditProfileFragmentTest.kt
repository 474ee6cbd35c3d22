/*
 * Uses the profile test's signIn and database helpers to open the edit-profile screen for a
 * signed-in user. One test finds the name field by its current value, types a new name, saves and
 * polls the server until the name changes. The other checks that Close asks before leaving and
 * that Log out ends on login with the stored token removed.
 */
package com.cyrotia.presentation.profile.edit

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import com.cyrotia.presentation.profile.ProfileFragmentTest.Companion.database
import com.cyrotia.presentation.profile.ProfileFragmentTest.Companion.signIn
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {
    @Test
    fun aSavedNameGoesToTheServer() {
        signIn("Ann", "ann@example.org")
        val screen = Screen(R.id.editProfileFragment)
        // The field is found by its loaded text, so this also waits until the server's details
        // have arrived.
        val field = screen.waitFor { screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Ann" } }
        screen.node("ann@example.org")
        screen.type(field, "Bea")
        screen.click("Save")
        screen.waitFor { database().child("users/u1/details/name").get().result.value == "Bea" }
    }

    @Test
    fun closeAsksBeforeLeavingAndLogOutSignsOut() {
        signIn("Ann", "ann@example.org")
        val screen = Screen(R.id.editProfileFragment)
        screen.click("Close")
        val question = screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The negative button declines leaving, so the screen stays.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        screen.idle()
        assertEquals("editProfileFragment", screen.destination)

        screen.click("Log out")
        screen.waitFor { screen.destination == "loginFragment" }
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).getString("auth_access_token", null))
    }
}
