/*
 * One-shot UI effect that carries the URI emitted when the user taps apply.
 */
package velbero.apply

import android.net.Uri
import app.mvi.UiEffect

data class VelbeRoApplyEffect(val uri: Uri) : UiEffect
