package velbero.apply

import app.mvi.ViewState

/** The apply screen shows fixed content, so its state holds nothing. */
data object VelbeRoApplyState : ViewState
