package app.dates

/** A span of time from [start] to [end], both in milliseconds. */
data class DateRange(val start: Long, val end: Long)
