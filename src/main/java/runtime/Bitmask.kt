package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow

/** Compose runtime helpers under the names the compiled screen lambdas use. */
object Bitmask {
    /** The changed flags a restarted group hands on. */
    @JvmStatic
    fun updateFlags(flags: Int): Int = ComposeCalls.updateFlags(flags)

    /** The flow's value as Compose state, collected while the caller is composed. */
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = ComposeCalls.collectAsState(flow, composer)

    /** A DisposableEffect keyed on [key1] and [key2] whose body is [effect]. */
    @Composable
    fun keyedEffect(key1: Any?, key2: Any?, effect: (Any?) -> Any?) =
        DisposableEffect(key1, key2) { effect(this as DisposableEffectScope) as DisposableEffectResult }
}
