/*
 * Tests the travels tab, built with classic views, through a new MainActivity on each open().
 * storeThreeTravels seeds tax rows and three trips through the trip repository, and open() selects
 * the travel tab and waits briefly. rows() forces the RecyclerView to lay out so its children can
 * be read, and menu() reaches the action bar that the screens' menu providers fill. The tests
 * cover the sort order and its persistence, the add-travel card, opening a travel or a new one,
 * and deletion that needs confirmation.
 */
package com.cyrotia.presentation.travels

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TravelsScreenTest {
    /**
     * Both are looked up from the application's entry point on each use; localDataSource is cast
     * to the trip repository.
     */
    private val component get() = RuntimeEnvironment.getApplication().entryPoint() as AppComponent
    private val trips get() = component.localDataSource.get() as TripSyncRepository
    /**
     * nav and host are set by open() and always refer to the newest activity it built.
     */
    private lateinit var nav: NavController
    private lateinit var host: NavHostFragment
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Consecutive days differ by 86,400,000 ms, so day(3) - day(1) is two days.
     */
    private fun day(n: Int) = 1_704_067_200_000L + (n - 1) * 86_400_000L // n-th of January 2024, UTC

    /** Travels to Germany on the 1st–3rd, to Austria on the 10th–12th and to France on the 20th–22nd, with their countries' tax rows. */
    private fun storeThreeTravels(): List<TravelEntity> {
        val sql = (component.database.get() as TRDataBase).openHelper.writableDatabase
        // The tax rows use lowercase codes while the trips are stored with uppercase ones; a later
        // test expects the trips read back to carry lowercase codes.
        for (code in listOf("at", "de", "fr")) {
            sql.execSQL("INSERT INTO country_tax_information VALUES (?, 1, 1, 1, 183, NULL)", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description VALUES (?, '', '', '')", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description_plus VALUES (?, '', '', '')", arrayOf(code))
        }
        // Returns the trips as the repository reads them back, with the ids later used to match
        // the opened travel.
        return runBlocking {
            trips.upsertTrip(TravelEntity(countryCode = "DE", arrivalDate = day(1), departureDate = day(3)))
            trips.upsertTrip(TravelEntity(countryCode = "AT", arrivalDate = day(10), departureDate = day(12)))
            trips.upsertTrip(TravelEntity(countryCode = "FR", arrivalDate = day(20), departureDate = day(22)))
            trips.getTrips()
        }
    }

    private fun open(): TravelsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.travel
        // The travels are read on the database's threads.
        repeat(10) { Thread.sleep(20).also { idle() } }
        return host.childFragmentManager.primaryNavigationFragment as TravelsFragment
    }

    private fun TravelsFragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.travels_list)
        // Waits at most 100 × 20 ms for the adapter to have items; if it is still empty after
        // that, no rows are returned.
        repeat(100) { if (list.adapter!!.itemCount == 0) Thread.sleep(20).also { idle() } }
        // Measure specs of 0 are unspecified, and the layout to 1080 × 1920 px makes the
        // RecyclerView create its visible rows; only those rows are returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun TravelsFragment.names() = rows().map { it.findViewById<TextView>(R.id.travel_country).text.toString() }

    /** The action bar's menu, as the screens' menu providers fill it. */
    private fun menu() = host.requireActivity().findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu

    @Test
    fun theMenuSortsByNameAndByDateAndTheOrderIsKept() {
        storeThreeTravels()
        val fragment = open()
        // With no order stored, the newest travel comes first.
        assertEquals(listOf("France", "Austria", "Germany"), fragment.names())
        // A repeated tap on a sort item reverses its direction: name sorts A to Z and then Z to A,
        // and date sorts newest first and then oldest first, with the tapped item checked each
        // time.
        for ((item, order) in listOf(
            R.id.action_sort_by_name to listOf("Austria", "France", "Germany"),
            R.id.action_sort_by_name to listOf("Germany", "France", "Austria"),
            R.id.action_sort_by_date to listOf("France", "Austria", "Germany"),
            R.id.action_sort_by_date to listOf("Germany", "Austria", "France"),
        )) {
            menu().performIdentifierAction(item, 0)
            idle()
            assertEquals(order, fragment.names())
            assertTrue(menu().findItem(item).isChecked)
        }
        // The stored order is the one the next start shows.
        assertEquals(listOf("Germany", "Austria", "France"), open().names())
    }

    @Test
    fun theAddTravelCardShowsUntilItIsClosed() {
        // The card is polled for up to 100 × 20 ms before it is required to be visible.
        val card = open().requireView().findViewById<View>(R.id.onboarding_container)
        repeat(100) { if (!card.isVisible) Thread.sleep(20).also { idle() } }
        assertTrue(card.isVisible)
        card.performClick()
        idle()
        assertFalse(card.isVisible)
        // A new activity keeps the card hidden, so closing it is remembered beyond this fragment.
        assertFalse(open().requireView().findViewById<View>(R.id.onboarding_container).isVisible)
    }

    @Test
    fun aTappedTravelOpensAndTheButtonAddsOne() {
        val stored = storeThreeTravels()
        val fragment = open()
        // The first row is France, the newest travel, so its id is the expected travelId.
        fragment.rows().first().performClick()
        idle()
        assertEquals(R.id.addTravelFragment, nav.currentDestination!!.id)
        assertEquals(stored.first { it.countryCode == "fr" }.id, nav.currentBackStackEntry!!.arguments!!.getString("travelId"))
        assertTrue(menu().findItem(R.id.action_delete).isVisible)
        // The add button is pressed on a newly opened travels screen; a new travel gets an empty
        // travelId and no delete item.
        open().requireView().findViewById<View>(R.id.fab_add_travel).performClick()
        idle()
        assertEquals(R.id.addTravelFragment, nav.currentDestination!!.id)
        assertEquals("", nav.currentBackStackEntry!!.arguments!!.getString("travelId"))
        assertFalse(menu().findItem(R.id.action_delete).isVisible)
    }

    @Test
    fun aStoredTravelIsDeletedOnlyOnceConfirmed() {
        storeThreeTravels()
        open().rows().first().performClick()
        idle()
        // Opens the delete dialog for the travel being edited, presses the given button and waits
        // up to about 2 s to leave the edit screen; when declining, the full wait passes.
        fun delete(button: Int) {
            menu().performIdentifierAction(R.id.action_delete, 0)
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // The travel is deleted on the database's threads.
            repeat(100) { if (nav.currentDestination!!.id == R.id.addTravelFragment) Thread.sleep(20).also { idle() } }
        }
        delete(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(R.id.addTravelFragment, nav.currentDestination!!.id)
        assertEquals(3, runBlocking { trips.getTrips() }.size)
        delete(DialogInterface.BUTTON_POSITIVE)
        assertEquals(R.id.travel, nav.currentDestination!!.id)
        val list = host.childFragmentManager.primaryNavigationFragment as TravelsFragment
        // France, the travel that was opened and deleted, is gone, and the other two stay newest
        // first.
        repeat(100) { if (list.names().size != 2) Thread.sleep(20).also { idle() } }
        assertEquals(listOf("Austria", "Germany"), list.names())
    }
}
