package com.cyrotia.presentation.travels

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.country.repository.TripSyncRepository
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.data.local.database.api.TRDataBase
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.presentation.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presentation.travels.SortByDateEvents
import presentation.travels.SortByNameEvents

@RunWith(RobolectricTestRunner::class)
class TravelsScreenTest {
    private val component get() = RuntimeEnvironment.getApplication().entryPoint() as AppComponent
    private val trips get() = component.localDataSource.get() as TripSyncRepository
    private lateinit var nav: NavController
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun day(n: Int) = 1_704_067_200_000L + (n - 1) * 86_400_000L // n-th of January 2024, UTC

    /** Travels to France on the 1st–3rd and to Germany on the 10th–12th, with their countries' tax rows. */
    private fun storeTwoTravels(): List<TravelEntity> {
        val sql = (component.database.get() as TRDataBase).openHelper.writableDatabase
        for (code in listOf("de", "fr")) {
            sql.execSQL("INSERT INTO country_tax_information VALUES (?, 1, 1, 1, 183, NULL)", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description VALUES (?, '', '', '')", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description_plus VALUES (?, '', '', '')", arrayOf(code))
        }
        return runBlocking {
            trips.upsertTrip(TravelEntity(countryCode = "FR", arrivalDate = day(1), departureDate = day(3)))
            trips.upsertTrip(TravelEntity(countryCode = "DE", arrivalDate = day(10), departureDate = day(12)))
            trips.getTrips()
        }
    }

    private fun open(): TravelsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.travel
        // The travels are read on the database's threads.
        repeat(10) { Thread.sleep(20).also { idle() } }
        return host.childFragmentManager.primaryNavigationFragment as TravelsFragment
    }

    private fun TravelsFragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.travels_list)
        repeat(100) { if (list.adapter!!.itemCount == 0) Thread.sleep(20).also { idle() } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun TravelsFragment.names() = rows().map { it.findViewById<TextView>(R.id.travel_country).text.toString() }

    @Test
    fun showsTheStoredTravelsSortedAsStored() {
        storeTwoTravels()
        val fragment = open()
        // With no order stored, the newest travel comes first.
        assertEquals(listOf("Germany", "France"), fragment.names())
        for ((event, order) in listOf(
            SortByNameEvents to listOf("France", "Germany"),
            SortByNameEvents to listOf("Germany", "France"),
            SortByDateEvents to listOf("Germany", "France"),
            SortByDateEvents to listOf("France", "Germany"),
        )) {
            fragment.viewModel.emit(event)
            idle()
            assertEquals(order, fragment.names())
        }
        assertEquals(3, trips.preferences.sharedPreferences.getInt("sorted_type", -1))
        // The stored order is the one the next start shows.
        assertEquals(listOf("France", "Germany"), open().names())
    }

    @Test
    fun theAddTravelCardShowsUntilItIsClosed() {
        val card = open().requireView().findViewById<View>(R.id.onboarding_container)
        repeat(100) { if (!card.isVisible) Thread.sleep(20).also { idle() } }
        assertTrue(card.isVisible)
        card.performClick()
        idle()
        assertFalse(card.isVisible)
        assertFalse(open().requireView().findViewById<View>(R.id.onboarding_container).isVisible)
    }

    @Test
    fun aTappedTravelOpensAndTheButtonAddsOne() {
        val stored = storeTwoTravels()
        val fragment = open()
        fragment.rows().first().performClick()
        idle()
        assertEquals(R.id.addTravelFragment, nav.currentDestination!!.id)
        assertEquals(stored.first { it.countryCode == "de" }.id, nav.currentBackStackEntry!!.arguments!!.getString("travelId"))
        open().requireView().findViewById<View>(R.id.fab_add_travel).performClick()
        idle()
        assertEquals(R.id.addTravelFragment, nav.currentDestination!!.id)
        assertEquals("", nav.currentBackStackEntry!!.arguments!!.getString("travelId"))
    }
}
