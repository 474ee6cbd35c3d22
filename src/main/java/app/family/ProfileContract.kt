package app.family

import app.mvi.ViewEvent

/** The profile screen's events. */
interface ProfileEvent : ViewEvent

/** An event of the family invite. */
interface FamilyAction : ProfileEvent

/** What the profile shows of the family plan. */
interface FamilySubscriptionState

/** Reload the profile. */
interface SaveEvent : ProfileEvent

interface DismissEvent : ProfileEvent

/** Edit the profile. */
object SelectEvent : ProfileEvent

/** Open the partner's card offer. */
object BackEvent : ProfileEvent

/** Open the paywall. */
object SubmitEvent : ProfileEvent

/** Add a family member, or sign in. */
object DeleteEvent : ProfileEvent

/** Open the app update screen. */
object RefreshEvent : ProfileEvent

/** Open the about screen. */
object OpenEvent : ProfileEvent

/** Open the location permission in the app's settings. */
object SearchEvent : ProfileEvent

/** The profile's effects: the app's settings and its notification settings. */
typealias ShowSearch = profile.ProfileEffect.OpenAppSettings

typealias ShowDialog = profile.ProfileEffect.ShowDialogEvent
