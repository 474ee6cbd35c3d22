/*
 * Starts MainActivity as on a first start and checks three things in order. First come the start
 * destination and its fragment, then the default residence row the start writes into the local
 * database, then that each bottom tab navigates to a resumed fragment with a view. The database
 * check polls with sleeps and no looper idling, so the write is awaited from other threads.
 */
package com.cyrotia.presentation.main

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.data.local.database.api.TRDataBase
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
        // More than four shown items is taken to mean the screen has rendered its content, not
        // only an empty frame.
        assertTrue(Launcher.shownItems(activity.window.decorView).toString(), Launcher.shownItems(activity.window.decorView).size > 4)
        // The start stores the server's default residence rules (the stand-in's assets/firebase-database.json).
        val sql = ((activity.entryPoint() as AppComponent).database.get() as TRDataBase).openHelper.readableDatabase
        fun defaultDays() = sql.query("SELECT days_to_resident FROM country_tax_information WHERE code = ?", arrayOf("default"))
            .use { if (it.moveToFirst()) it.getInt(0) else null }
        // Up to 50 checks 100 ms apart, about 5 s; the assertion below fails if the row never
        // appears.
        for (i in 1..50) if (defaultDays() == null) Thread.sleep(100)
        assertEquals(183, defaultDays())

        val tabs = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Ends on the location tab, so the last step also checks the return to the start tab.
        for (tab in listOf(R.id.travel, R.id.alerts, R.id.setting, R.id.location)) {
            tabs.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, navHost.navController.currentDestination!!.id)
            val fragment = navHost.childFragmentManager.primaryNavigationFragment!!
            assertTrue(fragment.javaClass.name, fragment.isResumed && fragment.view != null)
        }
    }
}
