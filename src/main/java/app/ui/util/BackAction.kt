/*
 * Hooks a back-press callback into the dispatcher of the view's activity for as long as the
 * composable stays composed. It keeps the callback's enabled flag and action current on each
 * recomposition, and removes the callback on dispose.
 */
package app.ui.util

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView

/** While [enabled], the back button runs [action] instead of leaving the screen. */
@Composable
fun BackAction(enabled: Boolean, action: () -> Unit) {
    val view = LocalView.current
    // The callback is created once, and this state lets it call the latest action without being
    // rebuilt.
    val currentAction by rememberUpdatedState(action)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentAction()
        }
    }
    // Runs after each applied composition, so a changed enabled flag reaches the callback.
    SideEffect { callback.isEnabled = enabled }
    DisposableEffect(view) {
        (view.context as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher?.addCallback(callback)
        onDispose { callback.remove() }
    }
}
