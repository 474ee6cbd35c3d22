/*
 * Opens the partner card screen and checks that Apply starts a view intent for the partner's page
 * and that the close icon returns to the location tab.
 */
package com.cyrotia.presentation.promo

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VelbeRoFragmentTest {
    @Test
    fun applyOpensThePartnersPageAndCloseLeaves() {
        val screen = Screen(R.id.velbeRoFragment)
        screen.node("A payment card for travellers")
        screen.click("Apply")
        // nextStartedActivity is null until the tap's intent is sent, so waitFor polls for it.
        val page = screen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://account.payments.example/", page.dataString)

        // The close button, an icon without text, comes first.
        screen.click(screen.nodes().first { SemanticsActions.OnClick in it.config })
        // The screen was navigated to on top of the start destination, so closing it lands on
        // location.
        screen.waitFor { screen.destination == "location" }
    }
}
