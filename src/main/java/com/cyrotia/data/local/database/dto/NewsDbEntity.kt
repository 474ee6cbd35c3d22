/*
 * Room entity for one news item. Its title and description are each stored in three language
 * columns, with a Long date, keyed by string id.
 */
package com.cyrotia.data.local.database.dto

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = NewsDbEntity.TABLE_NAME,
    indices = [
        Index(value = ["id"], unique = true)
    ]
)
data class NewsDbEntity(
    @PrimaryKey val id: String,
    val titleEn: String,
    val titleRu: String,
    val titleZh: String,
    val descriptionEn: String,
    val descriptionRu: String,
    val descriptionZh: String,
    val date: Long,
) {
    /**
     * The invalidation tracker in TRDataBase_Impl lists this same name.
     */
    companion object {
        const val TABLE_NAME = "news"
    }
}
