/*
 * Groups a country code, ids and optional entry and exit TripDateDto values.
 */
package com.cyrotia.data.remote.dto

data class TripDto(
    val countryCode: String?,
    val id: String?,
    val updateItemId: String?,
    val entryTrip: TripDateDto?,
    val exitTrip: TripDateDto?
)
