/*
 * Room entity holding one country's text in three language columns, keyed by country code.
 */
package com.cyrotia.data.local.database.dto

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = CountryDescriptionDbEntity.TABLE_NAME,
    indices = [
        Index(value = ["code"], unique = true)
    ]
)
/**
 * CountryFullInformationDbEntity joins this row to country_tax_information by matching code.
 */
data class CountryDescriptionDbEntity(
    @PrimaryKey val code: String,
    val en: String,
    val ru: String,
    val zh: String
) {
    companion object {
        const val TABLE_NAME = "country_tax_description"
    }
}
