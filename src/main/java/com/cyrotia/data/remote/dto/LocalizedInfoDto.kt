package com.cyrotia.data.remote.dto

/**
 * Localized info in English, Russian and Chinese.
 */
data class LocalizedInfoDto(
    val en: String,
    val ru: String,
    val zh: String,
)
