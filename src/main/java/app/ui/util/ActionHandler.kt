/*
 * Wraps an enabled flag and an action as a composable function that forwards both to
 * ActionEffects.ActionEffect. The visibility suppression lets it call Compose's internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.di.ActionEffects

class ActionHandler(
    val enabled: Boolean,
    val action: (() -> Unit),
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ActionEffects.ActionEffect(enabled, action, composer, updateChangedFlags(1))
    }
}
