package period

import app.dates.DateRange
import app.time.DateRangeProvider
import utils.MessagingUtils

/** The current tax year of the country with [countryCode]. */
fun getCountryDateRange(dateRangeProvider: DateRangeProvider, countryCode: String): DateRange =
    MessagingUtils.getCountryDateRange(dateRangeProvider, countryCode)
