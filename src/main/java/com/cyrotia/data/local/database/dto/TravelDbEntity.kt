package com.cyrotia.data.local.database.dto

/**
 * Database entity for a travel record in the "travels" table.
 *
 * Each record holds a trip to one country with its arrival and departure dates
 * and optional tickets.
 *
 * @property id Identifier of the travel record
 * @property countryCode Code of the visited country
 * @property arrivalDate Date of arrival (required)
 * @property departureDate Date of departure (nullable)
 * @property arrivalTicketUri URI of the arrival ticket (optional)
 * @property departureTicketUri URI of the departure ticket (optional)
 */
data class TravelDbEntity(
    val id: String,
    val countryCode: String,
    val arrivalDate: Long,
    val departureDate: Long?,
    val arrivalTicketUri: String?,
    val departureTicketUri: String?
) {
    companion object {
        /**
         * Compile-time constant, so it can be used in annotation arguments and constant SQL
         * strings; changing it makes those refer to another table.
         */
        const val TABLE_NAME = "travels"
    }
}
