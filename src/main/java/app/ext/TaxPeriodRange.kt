package app.ext

import app.time.DateRangeProvider
import period.getCountryDateRange

/** The current tax year of the country with [countryCode], as a range of milliseconds. */
fun DateRangeProvider.taxPeriodRange(countryCode: String): LongRange =
    getCountryDateRange(this, countryCode).let { it.start..it.end }
