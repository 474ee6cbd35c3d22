package com.cyrotia.data.remote.dto

/**
 * DTO for a news item.
 */
data class NewsDto(
    val id: String,
    val titleRu: String,
    val titleEn: String,
    val titleZh: String,
    val descriptionRu: String,
    val descriptionEn: String,
    val descriptionZh: String,
    val timeStamp: String,
)
