/*
 * Checks the country picker from the travel form. It seeds three countries, taps the country field
 * and types a query in the search view. It waits for the list to fill, lays the list out, checks
 * the names shown and picks the first one. The form then returns showing that country.
 */
package com.cyrotia.presentation.travels.country_select

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.data.local.database.api.TRDataBase
import com.cyrotia.presentation.main.Screen
import com.google.android.material.search.SearchView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountrySelectScreenTest {
    private val component get() = RuntimeEnvironment.getApplication().entryPoint() as AppComponent
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSearchedCountryPickedGoesBackToTheTravelForm() {
        // The same seeding as the add-travel test, but with a third code, NG, so the search has a
        // name that does not match.
        val sql = (component.database.get() as TRDataBase).openHelper.writableDatabase
        for (code in listOf("DE", "FR", "NG")) {
            sql.execSQL("INSERT INTO country_tax_information VALUES (?, 1, 1, 1, 183, NULL)", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description VALUES (?, '', '', '')", arrayOf(code))
            sql.execSQL("INSERT INTO country_tax_description_plus VALUES (?, '', '', '')", arrayOf(code))
        }
        val host = Screen(R.id.addTravelFragment)
        host.fragment.requireView().findViewById<View>(R.id.add_travel_country_layout).performClick()
        idle()
        assertEquals(R.id.countrySelectFragment, host.navController.currentDestination!!.id)

        val screen = host.fragment.requireView()
        // The query has a leading space and is in lower case, yet the assertion below expects both
        // Germany and Nigeria to match it.
        screen.findViewById<SearchView>(R.id.search_view).editText.setText(" ger")
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.lookup_countries)
        // The countries are read on the database's threads.
        repeat(100) { if (list.adapter!!.itemCount == 0) Thread.sleep(20).also { idle() } }
        // A RecyclerView creates no child views until it is measured and laid out. The fixed
        // 1080x1920 size makes it bind its rows so getChildAt can read them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Germany and Nigeria hold the query, France doesn't.
        assertEquals(listOf("Germany", "Nigeria"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        // Clicking the first row, Germany, must return to the form with that country shown.
        list.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.addTravelFragment, host.navController.currentDestination!!.id)
        val form = host.fragment.requireView()
        assertEquals("Germany", form.findViewById<TextView>(R.id.add_travel_country_text).text.toString())
    }
}
