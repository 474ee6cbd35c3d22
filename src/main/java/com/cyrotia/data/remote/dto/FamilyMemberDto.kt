package com.cyrotia.data.remote.dto

import com.google.firebase.database.PropertyName

/**
 * FamilyMemberDto - DTO for a family member
 *
 * @property productId Product ID
 * @property inviterMail Email of the inviting family member
 */
data class FamilyMemberDto(
    val productId: String,
    @get:PropertyName("seniorFamilyMember")
    val inviterMail: String
)
