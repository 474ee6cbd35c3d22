/*
 * Room entity with the same shape as the description table but stored separately, keyed by country
 * code, with one column per language.
 */
package com.cyrotia.data.local.database.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CountryDescriptionPlusDbEntity.TABLE_NAME)
data class CountryDescriptionPlusDbEntity (
    @PrimaryKey val code: String,
    val en: String,
    val ru: String,
    val zh: String
) {
    companion object {
        const val TABLE_NAME = "country_tax_description_plus"
    }
}
