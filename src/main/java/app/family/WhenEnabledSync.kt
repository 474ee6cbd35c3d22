package app.family

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.State

/**
 * Scrolls only while the flag is true; a non-Boolean value fails the cast.
 */
suspend fun whenEnabledSync(scrollState: ScrollState, enabledFlow: State<*>) {
    val enabled = enabledFlow.value as Boolean
    if (enabled) {
        scrollState.animateScrollBy((scrollState.maxValue - scrollState.value).toFloat(), spring())
    }
}
