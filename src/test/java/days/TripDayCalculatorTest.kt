/*
 * Checks TripDayCalculator.calculateDays on whole-day German trips in January 2024. count passes
 * the trips, the arrival and departure rule values, and a counting range that runs by default from
 * the start of day 1 to the end of day 31.
 */
package days

import com.cyrotia.domain.entity.TravelEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import time.DateUtils

class TripDayCalculatorTest {
    private val calculator = TripDayCalculator()

    private fun day(n: Int) = 1_704_067_200_000L + (n - 1) * 86_400_000L // n-th of January 2024, UTC

    private fun trip(from: Int, to: Int) =
        TravelEntity(countryCode = "de", arrivalDate = DateUtils.startOfDay(day(from)), departureDate = DateUtils.endOfDay(day(to)))

    private fun count(trips: List<TravelEntity>, arrival: Long, departure: Long, from: Int = 1, to: Int = 31) =
        calculator.calculateDays(trips, arrival, departure, DateUtils.startOfDay(day(from)), DateUtils.endOfDay(day(to)))

    @Test
    fun arrivalAndDepartureDaysCountByTheCountryRule() {
        val trips = listOf(trip(1, 5))
        // Trip 1 to 5 counts 5 days when both end days count, 4 without the departure day, and 3
        // without either end day.
        assertEquals(5L, count(trips, 1, 1))
        assertEquals(4L, count(trips, 1, 0))
        assertEquals(3L, count(trips, 0, 0))
        // A one-day trip still counts 1 when only the departure day counts.
        assertEquals(1L, count(listOf(trip(7, 7)), 0, 1))
    }

    @Test
    fun aDayTwoTripsShareCountsOnce() {
        // Day 5 ends one trip and starts the next, so 5 plus 4 days gives 8, not 9.
        assertEquals(8L, count(listOf(trip(1, 5), trip(5, 8)), 1, 1))
    }

    @Test
    fun onlyDaysInsideTheRangeCount() {
        // Days 5 to 10 lie in the range; day 10 is the departure, which this rule leaves out.
        assertEquals(5L, count(listOf(trip(1, 10)), 0, 0, from = 5))
    }
}
