/*
 * Holds one trip date with two flags and an optional image URL.
 */
package com.cyrotia.data.remote.dto

data class TripDateDto(
    val date: Long,
    val isAutoCreate: Boolean,
    val isChecked: Boolean,
    val imageUrl: String?
)
