package app.mvi

import androidx.navigation.NavDirections

/** A one-off action for the screen: a message, a dialog, a navigation. */
interface UiEffect

/** Handled by BaseMviFragment: navigates by [directions], or goes back when they are null. */
data class NavigationEffect(val directions: NavDirections?) : UiEffect

/** Ends a pending action without anything to show; BaseMviFragment drops it. */
data object IdleEffect : UiEffect
