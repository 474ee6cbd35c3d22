package com.cyrotia.domain.entity

/** Which end of a trip a ticket or date belongs to. */
enum class TravelType {
    ARRIVAL,
    DEPARTURE,
}
