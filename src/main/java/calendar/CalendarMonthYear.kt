package calendar

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

/** This month and year as the device's locale writes them, e.g. "December 2026". */
fun getCalendarMonthYear(context: Context): String =
    SimpleDateFormat("LLLL yyyy", context.resources.configuration.locales[0]).format(Date())
