package presentation.travels

import com.cyrotia.domain.entity.TravelEntity

/**
 * Data class representing a travel selected event.
 *
 * @param travel The travel entity that was selected.
 */
data class TravelSelected(val travel: TravelEntity) : TravelsEvent
