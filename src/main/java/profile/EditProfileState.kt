/*
 * Screen state holding the name, an optional email and the family subscription status.
 */
package profile

import alerts.FamilySubscriptionStatus
import app.mvi.ViewState

data class EditProfileState(
    val name: String,
    val email: String?,
    val familySubscriptionStatus: FamilySubscriptionStatus
) : ViewState
