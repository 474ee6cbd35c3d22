package app.time

import app.dates.DateRange
import java.util.Calendar
import time.DateUtils

/** What the tax year of a country is, for getCountryDateRange. */
class DateRangeProvider {
    /** Countries whose tax year is the calendar year. */
    val calendarYearCountries: Set<String> = setOf(
        "AT", "BE", "BG", "CH", "CN", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GE", "GR", "HR",
        "HU", "IE", "IT", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "RO", "RS", "RU", "SE", "SI",
        "SK", "TH", "TR", "UA", "US", "VN",
    )

    companion object {
        /** The twelve months up to [now]. */
        @JvmStatic
        fun defaultRange(now: Long): DateRange {
            val start = Calendar.getInstance(DateUtils.timeZone)
            start.timeInMillis = now
            start.add(Calendar.YEAR, -1)
            return DateRange(DateUtils.startOfDay(start.timeInMillis), DateUtils.endOfDay(now))
        }
    }
}
