/*
 * Event carrying the starting uri, travel type and travel to the view model.
 */
package app.travels.photo

import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.domain.entity.TravelType

data class Initialize(val uri: String?, val travelType: TravelType, val travel: TravelEntity?) : RePhotoEvent
