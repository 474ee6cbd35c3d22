package com.cyrotia.data.remote.dto

/**
 * DTO for the user profile.
 */
data class ProfileDto(
    val name: String? = null,
    val email: String? = null,
    val registrationDate: String? = null
)
