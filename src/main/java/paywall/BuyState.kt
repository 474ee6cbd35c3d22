/*
 * View state holding the monthly and yearly purchase button states.
 */
package paywall

import app.mvi.ViewState

internal data class BuyState(val monthButtonState: ButtonState, val yearButtonState: ButtonState) : ViewState
