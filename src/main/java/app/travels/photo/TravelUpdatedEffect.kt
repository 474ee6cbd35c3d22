/*
 * Data class effect holding one travel entity; equal effects compare by that entity.
 */
package app.travels.photo

import app.mvi.UiEffect
import com.cyrotia.domain.entity.TravelEntity

data class TravelUpdatedEffect(val travel: TravelEntity) : UiEffect
