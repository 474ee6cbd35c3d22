/*
 * Checks getCountryDateRange for a set of country codes. For each code, the range must start on
 * the expected month and day in UTC and end at the end of the day before that date one year later.
 * It must also contain the current time. A code without a rule of its own gets the twelve months
 * up to today.
 */
package period

import app.time.DateRangeProvider
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import time.DateUtils

class TaxYearRangeTest {
    private val now = System.currentTimeMillis()

    /** The tax year of [code] starts on [day].[month] (month from 1), lasts a year and holds today. */
    private fun assertTaxYear(code: String, month: Int, day: Int) {
        val range = getCountryDateRange(DateRangeProvider(), code)
        val start = Calendar.getInstance(DateUtils.UTC).apply { timeInMillis = range.start }
        // Calendar.MONTH counts from 0, hence the +1.
        assertEquals(code, month to day, start.get(Calendar.MONTH) + 1 to start.get(Calendar.DAY_OF_MONTH))
        // For gb, a start of 6 April plus one year, minus one day, gives 5 April, and the end must
        // be the end of that day.
        start.add(Calendar.YEAR, 1)
        start.add(Calendar.DAY_OF_MONTH, -1)
        assertEquals(code, DateUtils.endOfDay(start.timeInMillis), range.end)
        assertTrue(code, now in range.start..range.end)
    }

    @Test
    fun eachCountryCountsInItsOwnTaxYear() {
        assertTaxYear("de", 1, 1)
        assertTaxYear("za", 3, 1)
        assertTaxYear("in", 4, 1)
        assertTaxYear("gb", 4, 6)
        assertTaxYear("au", 7, 1)
        assertTaxYear("et", 7, 8)
        assertTaxYear("gg", 8, 1)
        // Elsewhere the days of the last twelve months count.
        val last = getCountryDateRange(DateRangeProvider(), "kz")
        val yearAgo = Calendar.getInstance(DateUtils.UTC).apply { timeInMillis = now; add(Calendar.YEAR, -1) }
        // The range runs from the start of the day one year before now to the end of today.
        assertEquals(DateUtils.startOfDay(yearAgo.timeInMillis) to DateUtils.endOfDay(now), last.start to last.end)
    }
}
