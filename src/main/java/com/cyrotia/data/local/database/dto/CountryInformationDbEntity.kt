/*
 * Room entity storing per-country Long values keyed by code. It is read as the embedded part of
 * CountryFullInformationDbEntity.
 */
package com.cyrotia.data.local.database.dto

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = CountryInformationDbEntity.TABLE_NAME,
    indices = [
        Index(value = ["code"], unique = true)
    ]
)
/**
 * notResidentAnyCountry is the only nullable column, so a row may leave it empty while every other
 * value is required.
 */
data class CountryInformationDbEntity(
    @PrimaryKey
    val code: String,
    val offsetFirstDate: Long,
    val offsetLastDate: Long,
    val offsetMiddleDate: Long,
    val daysToResident: Long,
    val notResidentAnyCountry: Long?
) {
    companion object {
        const val TABLE_NAME = "country_tax_information"
    }
}
