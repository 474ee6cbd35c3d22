package com.cyrotia.data.remote.dto

/**
 * DTO for a country.
 */
data class CountryDto(
    val code: String,
    val offsetFirstDate: Long,
    val offsetLastDate: Long,
    val offsetMiddleDate: Long,
    val daysToResident: Long,
    val notResidentAnyCountry: Long?,
    val description: LocalizedInfoDto,
    val descriptionPlus: LocalizedInfoDto,
)
