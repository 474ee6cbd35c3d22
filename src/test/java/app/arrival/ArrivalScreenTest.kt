/*
 * Robolectric tests of the arrival screen against the app's real dependency graph and database:
 * TravelViewModel's per-country day counts and period choices, ArrivalFragment's country list and
 * wanted-country card, the report mail and the permission sheet. Countries are inserted with raw
 * SQL, and trips are built from day numbers of January 2024 or from today. Tests that wait for
 * loading poll, sleeping and idling the main looper until the screen shows data.
 */
package app.arrival

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressDetailBinding
import com.cyrotia.data.local.database.dto.TravelDbEntity
import app.alerts.CustomPeriod
import android.widget.TextView
import app.comparators.PeriodComparator
import app.country.repository.TripSyncRepository
import app.alerts.HalfYearPeriod
import app.alerts.PeriodType
import app.alerts.TaxPeriod
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.data.local.database.api.TRDataBase
import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.presentation.arrival.ArrivalFragment
import com.cyrotia.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import time.DateUtils

@RunWith(RobolectricTestRunner::class)
class ArrivalScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val component get() = app.entryPoint() as AppComponent
    /**
     * Runs every task queued on the paused main looper, so posted navigation, view model updates
     * and coroutine continuations finish before an assertion reads the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the view model from the component's provider map rather than a ViewModelStore; the
     * custom-period test calls this twice to read the saved choice back.
     */
    private fun viewModel() = component.viewModelProviders().getValue(TravelViewModel::class.java).get() as TravelViewModel

    /**
     * Example: day(3) = 1_704_067_200_000 + 2 × 86_400_000 = 1_704_240_000_000, the start of 3
     * January in UTC.
     */
    private fun day(n: Int) = 1_704_067_200_000L + (n - 1) * 86_400_000L // n-th of January 2024, UTC

    /** A country whose arrival and departure days both count, resident after [limit] days. */
    private fun addCountry(code: String, limit: Int) {
        // Writes through the Room database's SQLite helper, past any DAO; each country needs a row
        // in the tax information table and in both description tables, the latter with empty
        // texts.
        val sql = (component.database.get() as TRDataBase).openHelper.writableDatabase
        sql.execSQL("INSERT INTO country_tax_information VALUES (?, 1, 1, 1, ?, NULL)", arrayOf(code, limit))
        sql.execSQL("INSERT INTO country_tax_description VALUES (?, '', '', '')", arrayOf(code))
        sql.execSQL("INSERT INTO country_tax_description_plus VALUES (?, '', '', '')", arrayOf(code))
    }

    /**
     * Spans whole days from the start of day from to the end of day to, so trip("DE", 5, 14)
     * covers 10 days.
     */
    private fun trip(code: String, from: Int, to: Int) =
        TravelEntity(countryCode = code, arrivalDate = DateUtils.startOfDay(day(from)), departureDate = DateUtils.endOfDay(day(to)))

    @Test
    fun countsTheDaysOfEachCountryInThePeriod() = runBlocking {
        addCountry("DE", 183)
        addCountry("FR", 183)
        // DE: days 5 to 14 give 10, and 20 to 40 is cut at the 31st to 12, together 22; FR: days 1
        // to 3 give 3; the rows come back with lower-case codes.
        val trips = linkedMapOf("FR" to listOf(trip("FR", 1, 3)), "DE" to listOf(trip("DE", 5, 14), trip("DE", 20, 40)))
        val rows = viewModel().calculatePeriods(trips, CustomPeriod(DateUtils.startOfDay(day(1)), DateUtils.endOfDay(day(31))))
            .sortedWith(PeriodComparator(1))
        // Days after the 31st fall outside the period; the most days come first.
        assertEquals(listOf("de" to 22, "fr" to 3), rows.map { it.country.code to it.days })
        assertEquals(183, rows.first().daysLeft)
    }

    @Test
    fun periodChoicesGiveTheirRanges() {
        val vm = viewModel()
        vm.handleEvent(PeriodSelectedEvent(PeriodType.HALF_YEAR))
        val half = vm.state.value.sortPeriod as HalfYearPeriod
        // About six months of whole days, up to the end of today.
        assertEquals(DateUtils.endOfDay(System.currentTimeMillis()), half.endDate)
        // The start must fall on the first millisecond of a day.
        assertEquals(DateUtils.startOfDay(half.startDate), half.startDate)
        // Allowing 178 to 184 days keeps the check true whichever months the half year spans.
        assertTrue(DateUtils.daysBetween(half.startDate, half.endDate) in 178L..184L)

        // The start, 5,000,000 ms (about 83 minutes) into 3 January, is moved back to that day's
        // start, and 9 January's start is moved to its end, as the next assertion expects.
        vm.handleEvent(CustomPeriodSelectedEvent(day(3) + 5_000_000L, day(9)))
        assertEquals(CustomPeriod(DateUtils.startOfDay(day(3)), DateUtils.endOfDay(day(9))), vm.state.value.sortPeriod)
        // The custom range and choice are kept for the next start.
        assertEquals(CustomPeriod(DateUtils.startOfDay(day(3)), DateUtils.endOfDay(day(9))), viewModel().state.value.sortPeriod)

        vm.handleEvent(PeriodSelectedEvent(PeriodType.TAX_PERIOD))
        assertEquals(TaxPeriod.instance, vm.state.value.sortPeriod)
    }

    private fun arrivalFragment(): ArrivalFragment {
        // setup() takes the activity through create, start and resume, which builds its navigation
        // host.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // On a first start the arrival screen is the start destination.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The cast fails if the shown destination is not the arrival screen.
        return navHost.childFragmentManager.primaryNavigationFragment as ArrivalFragment
    }

    @Test
    fun theListShowsTheDaysOfEachCountry() = runBlocking {
        addCountry("DE", 183)
        // The trip runs from four days before today's start to today's end, five whole days, which
        // the row's value must show.
        val today = DateUtils.startOfDay(System.currentTimeMillis())
        (component.database.get() as TRDataBase).tripDao()
            .insert(TravelDbEntity("t", "DE", today - 4 * 86_400_000L, DateUtils.endOfDay(today), null, null))
        val fragment = arrivalFragment()
        // Polls up to 50 times, 100 ms apart, until the adapter has received its rows.
        for (i in 1..50) if (fragment.adapter.itemCount == 0) { Thread.sleep(100); idle() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.arrival_countries_list)
        // Creates and binds the first row's holder directly instead of waiting for a layout pass
        // to create it.
        val row = fragment.adapter.onCreateViewHolder(list, 0).also { fragment.adapter.onBindViewHolder(it, 0) }.binding as ProgressDetailBinding
        assertEquals("5", row.value.text.toString())
        // The progress bar's maximum is the residence limit given to addCountry.
        assertEquals(183, row.progressIndicator.max)
    }

    @Test
    fun theWantedCountryPickedThroughCountrySelectShowsItsDaysOnTheCardAndLeavesTheList() {
        addCountry("CY", 60)
        addCountry("ES", 183)
        val today = DateUtils.startOfDay(System.currentTimeMillis())
        val trips = component.localDataSource.get() as TripSyncRepository
        // Cyprus, from nine to three days ago, counts 7 whole days; Spain, from two days ago to
        // today, is the row left in the list.
        runBlocking {
            // Stored as the travel form stores them.
            trips.upsertTrip(TravelEntity(countryCode = "CY", arrivalDate = today - 9 * 86_400_000L, departureDate = today - 3 * 86_400_000L))
            trips.upsertTrip(TravelEntity(countryCode = "ES", arrivalDate = today - 2 * 86_400_000L, departureDate = today))
        }
        val fragment = arrivalFragment()
        // Clicking the add-country card must open the country picker.
        fragment.binding.addCountryCard.root.performClick()
        idle()
        val navHost = fragment.parentFragment as NavHostFragment
        assertEquals(R.id.countrySelectFragment, navHost.navController.currentDestination!!.id)
        val list = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.lookup_countries)
        // Waits up to about 2 s for the picker's countries.
        for (i in 1..100) if (list.adapter!!.itemCount == 0) { Thread.sleep(20); idle() }
        // Without a measure and layout pass the RecyclerView has no child views to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == "Cyprus" }.performClick()
        idle()
        // The pick is saved as the wanted country, with a lower-case code.
        assertEquals("cy", fragment.viewModel.countriesRepository.getWantedCountry()!!.code)
        val card = fragment.binding.desiredCountryCard
        // Polls until the card shows the 7 days of Cyprus.
        for (i in 1..100) if (card.daysCount.text != "7") { Thread.sleep(20); idle() }
        assertEquals("7", card.daysCount.text.toString())
        // Only Spain stays in the list below the card.
        assertEquals(1, fragment.adapter.itemCount)
    }

    @Test
    fun theReportGoesOutAsAMailWithTheHtmlFile() {
        val fragment = arrivalFragment()
        // Feeds the effect straight to the fragment, so no view model builds the report.
        fragment.handleEffect(SendReport("<tr><td>DE</td></tr>", "Germany", "me@example.org"))
        val chooser = shadowOf(app).nextStartedActivity
        // The started activity is a chooser; the mail intent rides inside it as EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("text/html", mail.type)
        assertEquals(listOf("me@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val uri = mail.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // Reads the attached file through the content resolver, as a mail app would.
        val html = app.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
        assertTrue(html.contains("COUNTRY OF DESIRED RESIDENCE: Germany") && html.contains("<tr><td>DE</td></tr>"))
    }

    @Test
    fun thePermissionSheetAsksOnceAndCanBeTurnedOff() {
        val fragment = arrivalFragment()
        // On a first start the fragment has already shown the sheet under this tag.
        val sheet = fragment.childFragmentManager.findFragmentByTag("permission_bottom_sheet") as ArrivalBottomSheetFragment
        // Reads the session repository's SharedPreferences directly to check the stored flags.
        val prefs = fragment.viewModel.sessionRepository.preferences.sharedPreferences
        assertTrue(prefs.getBoolean("permission_dialog_shown", false))
        // Location is not granted here, so the sheet says so.
        assertEquals(false, sheet.locationGranted.value)
        MultiLambda(sheet, 4)(true)
        assertTrue(prefs.getBoolean("permission_dialog_forbidden", false))
    }
}
