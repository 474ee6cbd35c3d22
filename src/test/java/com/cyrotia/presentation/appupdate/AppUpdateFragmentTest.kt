/*
 * Opens the app-update screen in MainActivity through Screen, taps Update and checks that the next
 * activity start is a view intent for the app's store page.
 */
package com.cyrotia.presentation.appupdate

import android.content.Intent
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateFragmentTest {
    @Test
    fun updateOpensTheAppsPageInTheStore() {
        val screen = Screen(R.id.appUpdateFragment)
        screen.node("A new version of the app is available")
        screen.click("Update")
        // nextStartedActivity stays null until the tap's intent is sent, so waitFor keeps idling
        // and polling until it returns one.
        val page = screen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("market://details?id=com.cyrotia", page.dataString)
    }
}
