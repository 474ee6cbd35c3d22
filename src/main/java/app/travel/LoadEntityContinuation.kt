/*
 * An empty id puts a blank travel entity in state; otherwise the fetched trip, or a blank one if
 * missing, becomes both the saved and current value.
 */
package app.travel

import com.cyrotia.domain.entity.TravelEntity

class LoadEntityContinuation(
    val owner: AddTravelViewModel,
    val id: String,
) {
    suspend fun run() {
        if (id.isEmpty()) {
            owner._state.value = TravelEntity()
        } else {
            owner.savedTravel = owner.travelRepository.getTripById(id) ?: TravelEntity()
            owner._state.value = owner.savedTravel
        }
    }
}
