package paywall

import app.mvi.UiEffect
import app.mvi.ViewEvent
import app.offer.Loading

/** What a plan's button shows: Loading until the store answers, then its Content. */
internal interface ButtonState

internal object ButtonStates {
    val Initial: ButtonState = Loading
}

internal interface PaywallEvent : ViewEvent

/** Ends a purchase that the store has answered. */
internal data object LoadingState : PaywallEvent

interface PaywallEffect : UiEffect
