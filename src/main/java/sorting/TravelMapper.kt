package sorting

import com.cyrotia.domain.entity.TravelEntity

/**
 * Orders travels for the travels list: kinds 6 and 9 by country name, 8 by country name
 * descending, any other kind by arrival.
 */
class TravelMapper(private val kind: Int) : Comparator<TravelEntity> {
    override fun compare(first: TravelEntity, second: TravelEntity): Int = when (kind) {
        6, 9 -> first.countryName.compareTo(second.countryName, ignoreCase = true)
        8 -> second.countryName.compareTo(first.countryName, ignoreCase = true)
        else -> first.arrivalDate.compareTo(second.arrivalDate)
    }
}
