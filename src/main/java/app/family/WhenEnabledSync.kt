package app.family

import androidx.compose.runtime.State
import t.U_2
import u.u0_2
import w.G0_2
import u.a
import u.d

/**
 * Scrolls only while the flag is true; a non-Boolean value fails the cast.
 */
suspend fun whenEnabledSync(scrollState: u0_2, enabledFlow: State<*>) {
    val enabled = enabledFlow.value as Boolean
    if (enabled) {
        G0_2.a(scrollState, scrollState.d.o() - scrollState.a.o(), U_2(null, 7))
    }
}
