/*
 * Drives the add-travel form under Robolectric against the app's real local database, which is
 * seeded with two countries before each test. The form's inputs are either handed in directly,
 * with the country as a fragment result and the range as a view-model event, or entered by
 * clicking its views. Saving goes through save(), which waits for the off-thread store to finish.
 * Each test then checks the screen, the navigation destination and the trips stored in the
 * repository.
 */
package com.cyrotia.presentation.travels.add

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.country.repository.TripSyncRepository
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.data.local.database.api.TRDataBase
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.presentation.main.Screen
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import time.DateUtils

@RunWith(RobolectricTestRunner::class)
class AddTravelScreenTest {
    /**
     * Both are getters, so every access goes back to the current application's entry point; trips
     * is the local data source cast to TripSyncRepository.
     */
    private val component get() = RuntimeEnvironment.getApplication().entryPoint() as AppComponent
    private val trips get() = component.localDataSource.get() as TripSyncRepository
    /**
     * open() sets this, and it must run before save(), which reads the current destination from
     * it.
     */
    private lateinit var nav: NavController
    /**
     * Runs every task queued on the main looper, so that posted UI updates land before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Consecutive days are 86_400_000 ms apart, so day(5) is the base plus four days.
     */
    private fun day(n: Int) = 1_704_067_200_000L + (n - 1) * 86_400_000L // n-th of January 2024, UTC

    @Before
    fun countries() {
        // Writes go straight to the underlying SQLite database; DE and FR each get one row in each
        // of the three country tables, with the same values apart from the code.
        val sql = (component.database.get() as TRDataBase).openHelper.writableDatabase
        for (code in listOf("DE", "FR")) {
            sql.execSQL("INSERT INTO country_tax_information VALUES (?, 1, 1, 1, 183, NULL)", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description VALUES (?, '', '', '')", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description_plus VALUES (?, '', '', '')", arrayOf(code))
        }
    }

    /**
     * An empty travelId, the default, opens the form for a new travel; a stored trip's id opens
     * that trip.
     */
    private fun open(travelId: String = ""): AddTravelFragment {
        val screen = Screen(R.id.addTravelFragment, bundleOf("travelId" to travelId))
        nav = screen.navController
        return screen.fragment as AddTravelFragment
    }

    private fun AddTravelFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun AddTravelFragment.save() {
        // The dialog is captured before the click so that one left from an earlier save is not
        // taken as this save's answer. The loop runs at most 100 rounds of 20 ms and stops once
        // the destination leaves the form or a different dialog is on top.
        val shown = ShadowDialog.getLatestDialog()
        requireView().findViewById<View>(R.id.add_travel_save).performClick()
        // The trip is checked and stored on the database's threads.
        repeat(100) { if (nav.currentDestination!!.id == R.id.addTravelFragment && ShadowDialog.getLatestDialog() === shown) Thread.sleep(20).also { idle() } }
    }

    /** A new travel, country and range handed in as their pickers do, saved; the country shown. */
    private fun saveNew(code: String, from: Int, to: Int): String {
        val fragment = open()
        // The country arrives under the same result key the country picker uses, so no picker
        // screen is opened.
        fragment.parentFragmentManager.setFragmentResult("country_selection_request_key", bundleOf("country" to code))
        // The range arrives as the range picker's event would, with day(from) as start and day(to)
        // as end.
        fragment.viewModel.emit(addtravel.PeriodSelectedEvent(day(from), day(to)))
        idle()
        // The country text is read before saving because a successful save navigates away from the
        // form.
        return fragment.text(R.id.add_travel_country_text).also { fragment.save() }
    }

    /**
     * The latest dialog must be an AlertDialog that holds the view; otherwise the cast or !! fails
     * the test.
     */
    private fun dialogText(id: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun savesTheNewTravelAndGoesBack() {
        // Country DE is shown as Germany, yet it is stored as "de", with the arrival moved to the
        // start of day 5 and the departure to the end of day 9.
        assertEquals("Germany", saveNew("DE", 5, 9))
        val saved = runBlocking { trips.getTrips() }.single()
        assertEquals(listOf("de", DateUtils.startOfDay(day(5)), DateUtils.endOfDay(day(9))), listOf(saved.countryCode, saved.arrivalDate, saved.departureDate))
        assertEquals(R.id.location, nav.currentDestination!!.id)
    }

    @Test
    fun aStoredTravelOpensAndIsSavedOverItselfWithTheRangePicked() {
        // Two trips are stored directly. The FR trip is then found by its lower-case code, because
        // stored codes come back in lower case.
        val id = runBlocking {
            trips.upsertTrip(TravelEntity(countryCode = "FR", arrivalDate = day(1), departureDate = day(3)))
            trips.upsertTrip(TravelEntity(countryCode = "DE", arrivalDate = day(10), departureDate = day(12)))
            trips.getTrips().first { it.countryCode == "fr" }.id!!
        }
        val form = open(id)
        // The date field first shows the arrival in the form "01 Jan 24".
        assertEquals(listOf("France", "01 Jan 24"), listOf(form.text(R.id.add_travel_country_text), form.text(R.id.add_travel_date_text)))
        // Choosing the departure option switches the field to the departure, day 3.
        form.requireView().findViewById<View>(R.id.option_departure).performClick()
        idle()
        assertEquals("03 Jan 24", form.text(R.id.add_travel_date_text))
        form.requireView().findViewById<View>(R.id.add_travel_date_layout).performClick()
        idle()
        // The range picker opens on the departure shown; confirmed as it stands, the stay is that one day.
        val picker = form.parentFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        form.save()
        val saved = runBlocking { trips.getTrips() }.sortedBy { it.arrivalDate }
        // The same id with the new range shows that the edit replaced the stored trip; a size of 2
        // shows that no extra trip was added.
        assertEquals(listOf(id, DateUtils.startOfDay(day(3)), DateUtils.endOfDay(day(3))), saved.first().let { listOf(it.id, it.arrivalDate, it.departureDate) })
        assertEquals(2, saved.size)
    }

    @Test
    fun aTravelAfterAnOpenOneOrCrossingAnotherIsRefusedButATouchingOneIsSaved() {
        // FR covers days 1 to 10, while PL starts on day 20 and has no departure.
        runBlocking {
            trips.upsertTrip(TravelEntity(countryCode = "FR", arrivalDate = day(1), departureDate = day(10)))
            trips.upsertTrip(TravelEntity(countryCode = "PL", arrivalDate = day(20)))
        }
        // Days 22 to 23 come after PL's open arrival, which is refused with the "Dates overlap"
        // title.
        saveNew("DE", 22, 23)
        assertEquals("Dates overlap", dialogText(androidx.appcompat.R.id.alertTitle))
        // Days 9 to 12 cross FR's days 9 and 10. The refusal leaves the form open and the stored
        // trips unchanged.
        saveNew("DE", 9, 12)
        assertEquals("Error", dialogText(android.R.id.message))
        assertEquals(R.id.addTravelFragment, nav.currentDestination!!.id)
        assertEquals(2, runBlocking { trips.getTrips() }.size)
        // Days 10 to 12 share only day 10 with FR's departure, and that is accepted.
        saveNew("DE", 10, 12)
        assertEquals(3, runBlocking { trips.getTrips() }.size)
    }
}
