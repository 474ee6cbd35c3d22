/*
 * Immutable form snapshot with four text fields and two acceptance flags, replaced via copy.
 */
package app.register

import app.mvi.ViewState

data class RegisterState(
    val email: String,
    val password: String,
    val name: String,
    val repeatPassword: String,
    val isConditionAccepted: Boolean,
    val isPrivacyAccepted: Boolean,
) : ViewState
