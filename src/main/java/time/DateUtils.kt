/*
 * Computes UTC day boundaries, day counts, parsed timestamps and the current time in epoch
 * milliseconds. Each Calendar-based method builds a fresh UTC Calendar, so calls share no Calendar
 * state. The top-level functions forward to the object's methods.
 */
package time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal object DateUtils {

    fun nowUtcMillis(): Long {
        val instance: Calendar = Calendar.getInstance(UTC)
        return instance.timeInMillis
    }

    // Whole days between the two instants; a remainder of more than one hour counts as an extra day.
    fun daysBetween(
        startMillis: Long,
        endMillis: Long
    ): Long {
        val diff: Long = endMillis - startMillis
        val hours: Long = TimeUnit.MILLISECONDS.toHours(diff)
        // With a 50-hour diff, hours is 50, days is 2 and the remainder is 2, so the result is 3.
        // With 49 hours the remainder is 1, so the result stays 2.
        var days: Long = hours.floorDiv(24L)
        if (hours.mod(24L) > 1L)
            days += 1L

        return days
    }

    fun parseTimestamp(
        formatter: SimpleDateFormat,
        token: String?
    ): Long? {
        // Any exception thrown by parse becomes a null result instead of propagating.
        val date: Result<Date?> = try {
            Result.success(formatter.parse(token))
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
        val date2: Date? = date.getOrNull()
        return if (date2 != null) date2.time else null
    }

    fun endOfDay(millis: Long): Long {
        val instance: Calendar = Calendar.getInstance(UTC)
        instance.timeInMillis = millis
        instance.set(Calendar.HOUR_OF_DAY, 23)
        instance.set(Calendar.MINUTE, 59)
        instance.set(Calendar.SECOND, 59)
        // The result is 23:59:59.000 UTC on the same calendar day.
        instance.set(Calendar.MILLISECOND, 0)
        return instance.timeInMillis
    }

    fun startOfDay(millis: Long): Long {
        val instance: Calendar = Calendar.getInstance(UTC)
        instance.timeInMillis = millis
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        // The result is 00:00:01 UTC, one second after midnight.
        instance.set(Calendar.SECOND, 1)
        instance.set(Calendar.MILLISECOND, 0)
        return instance.timeInMillis
    }

    val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    /** The zone the app's days are counted in. */
    val timeZone: TimeZone get() = UTC
}

internal fun nowMillis(): Long = DateUtils.nowUtcMillis()

internal fun Long.startOfDay(): Long = DateUtils.startOfDay(this)

internal fun Long.endOfDay(): Long = DateUtils.endOfDay(this)

internal fun Long.daysBetween(endMillis: Long): Long = DateUtils.daysBetween(this, endMillis)

