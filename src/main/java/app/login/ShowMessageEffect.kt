/*
 * UI effect that asks the view to show a text message.
 */
package app.login

import app.mvi.UiEffect

data class ShowMessageEffect(val message: String) : UiEffect
