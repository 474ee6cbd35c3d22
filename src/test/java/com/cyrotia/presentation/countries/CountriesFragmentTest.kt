/*
 * Seeds three country tables directly through the database's SQLite helper, opens the countries
 * list, taps a country and checks its detail screen. On that screen a toggle switches the
 * days-to-resident figure, and the bar's close arrow leads back. The list row is found by a view
 * text search, while the detail is read through Compose semantics by Screen.
 */
package com.cyrotia.presentation.countries

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di2.AppComponent
import app.hilt.entryPoint
import com.cyrotia.R
import com.cyrotia.data.local.database.api.TRDataBase
import com.cyrotia.presentation.main.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CountriesFragmentTest {
    /**
     * Writes one row per table for the code. In country_tax_information the fifth and sixth values
     * are the days to become resident and, when not null, the days shown once the resident-nowhere
     * toggle is on, as the test's 183 and 90 show.
     */
    private fun addCountry(code: String, days: Int, nowhere: Int?, rules: String) {
        val sql = ((RuntimeEnvironment.getApplication().entryPoint() as AppComponent).database.get() as TRDataBase).openHelper.writableDatabase
        sql.execSQL("INSERT INTO country_tax_information VALUES (?, 1, 1, 1, ?, ?)", arrayOf(code, days, nowhere))
        sql.execSQL("INSERT INTO country_tax_description VALUES (?, ?, '', '')", arrayOf(code, rules))
        sql.execSQL("INSERT INTO country_tax_description_plus VALUES (?, '', '', '')", arrayOf(code))
    }

    @Test
    fun aTappedCountryOpensItsRulesWhereBeingResidentNowhereChangesTheDays() {
        addCountry("DE", 183, 90, "<p>Rules</p>")
        addCountry("FR", 183, null, "<p>Règles</p>")
        val screen = Screen(R.id.countriesFragment)
        // The rows are the countries of the database, by name.
        val germany = screen.waitFor {
            // findViewsWithText fills the list with views whose text contains "Germany"; an empty
            // list gives null, so waitFor keeps polling.
            arrayListOf<View>().also { screen.fragment.requireView().findViewsWithText(it, "Germany", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }
        assertTrue(screen.texts().toString(), "France" in screen.texts())

        germany.performClick()
        screen.waitFor { screen.destination == "countryDetailFragment" }
        screen.node("Days to become resident: 183")
        screen.click(screen.nodes().first { SemanticsProperties.ToggleableState in it.config })
        screen.node("Days to become resident: 90")
        // The code stored as "DE" reaches the detail destination as the argument "de".
        assertEquals("de", screen.navController.currentBackStackEntry!!.arguments!!.getString("countryCode"))
        // The bar's back arrow returns to the list.
        screen.click(screen.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") })
        screen.waitFor { screen.destination == "countriesFragment" }
    }
}
