package timezones

import java.util.TimeZone
import time.DateUtils

object TimeZones {
    /** The zone the app's days are counted in. */
    val appZone: TimeZone get() = DateUtils.timeZone
}
