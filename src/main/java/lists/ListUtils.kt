/*
 * Sorts trips by arrival date, oldest first, and keeps the given order for ties.
 */
package lists

import com.cyrotia.domain.entity.TravelEntity

object ListUtils {
    /** Oldest arrival first. */
    fun sortByDate(travels: List<TravelEntity>): List<TravelEntity> = travels.sortedBy { it.arrivalDate }
}
