/*
 * Room result type that loads one information row and attaches the description and
 * plus-description rows whose code equals its code.
 */
package com.cyrotia.data.local.database.dto

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Both relations are typed as single non-null objects rather than lists.
 */
data class CountryFullInformationDbEntity(
    @Embedded val information: CountryInformationDbEntity,
    @Relation(
        parentColumn = "code",
        entityColumn = "code"
    )
    val description: CountryDescriptionDbEntity,
    @Relation(
        parentColumn = "code",
        entityColumn = "code"
    )
    val descriptionPlus: CountryDescriptionPlusDbEntity,
)
