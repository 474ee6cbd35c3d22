/*
 * Immutable profile screen state; every field is a val, so the view model changes it only through
 * copy.
 */
package app.family

import app.mvi.ViewState

data class ProfileState(
    val isAuth: Boolean,
    val name: String,
    val mail: String,
    val hasSubscription: Boolean,
    val titleHint: String,
    val isLocationPermissionGranted: Boolean,
    val isNotificationEnabled: Boolean,
    val familySubscriptionState: FamilySubscriptionState)
    : ViewState
