package velbero.apply

import app.mvi.ViewEvent

sealed interface VelbeRoApplyEvent : ViewEvent {
    /** The user asked for the card: logged, then the partner's page opens. */
    data object Apply : VelbeRoApplyEvent

    data object Close : VelbeRoApplyEvent
}
