package days

import com.cyrotia.domain.entity.TravelEntity
import time.DateUtils

/**
 * Counts the days spent in a country within a range. A day counts once however many trips cover
 * it; arrival and departure days count only where the country's rule says so (a same-day trip
 * counts when either does). A trip without departure lasts until today.
 */
class TripDayCalculator {
    fun calculateDays(
        trips: List<TravelEntity>,
        countArrivalDay: Long,
        countDepartureDay: Long,
        from: Long,
        to: Long,
    ): Long {
        val firstDay = from.floorDiv(DAY)
        val lastDay = to.floorDiv(DAY)
        val days = HashSet<Long>()
        for (trip in trips) {
            val arrival = trip.arrivalDate.floorDiv(DAY)
            val departure = (trip.departureDate?.takeIf { it > 0L } ?: DateUtils.nowUtcMillis()).floorDiv(DAY)
            for (day in maxOf(arrival, firstDay)..minOf(departure, lastDay)) {
                val counts = when {
                    arrival == departure -> countArrivalDay > 0L || countDepartureDay > 0L
                    day == arrival -> countArrivalDay > 0L
                    day == departure -> countDepartureDay > 0L
                    else -> true
                }
                if (counts) days += day
            }
        }
        return days.size.toLong()
    }

    fun countDays(trips: List<TravelEntity>, countArrivalDay: Long, countDepartureDay: Long, from: Long, to: Long): Int =
        calculateDays(trips, countArrivalDay, countDepartureDay, from, to).toInt()

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
