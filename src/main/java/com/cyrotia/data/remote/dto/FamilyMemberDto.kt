package com.cyrotia.data.remote.dto

import serialization.SerializedName

/**
 * FamilyMemberDto - DTO for a family member
 *
 * @property productId Product ID
 * @property inviterMail Email of the inviting family member
 */
data class FamilyMemberDto(
    val productId: String,
    @get:SerializedName("seniorFamilyMember")
    val inviterMail: String
)
