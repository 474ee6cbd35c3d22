package app.register

import app.mvi.UiEffect

/**
 * One-off text to show, which is empty when a failure carries no message.
 */
data class ShowMessageEffect(val message: String) : UiEffect
