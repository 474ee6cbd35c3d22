package com.cyrotia.presentation.main

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.cyrotia.R
import com.cyrotia.presentation.arrival.ArrivalFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun startsOnTheArrivalScreenAndEachTabOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // A first start, still in onboarding, opens the arrival screen.
        assertEquals(R.id.location, navHost.navController.currentDestination!!.id)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is ArrivalFragment)
        assertTrue(Launcher.shownItems(activity.window.decorView).toString(), Launcher.shownItems(activity.window.decorView).size > 4)

        val tabs = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        for (tab in listOf(R.id.travel, R.id.alerts, R.id.setting, R.id.location)) {
            tabs.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, navHost.navController.currentDestination!!.id)
            val fragment = navHost.childFragmentManager.primaryNavigationFragment!!
            assertTrue(fragment.javaClass.name, fragment.isResumed && fragment.view != null)
        }
    }
}
