/*
 * Looks up Compose UI's `LocalLifecycleOwner` getter by reflection and uses its composition local.
 * If the getter is missing or deprecated, or the lookup throws, a new static local is used
 * instead, which fails when read without a provider.
 */
package lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

internal object LifecycleLocals {
    @Suppress("UNCHECKED_CAST")
    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = runCatching {
        val localLifecycleOwnerMethod = LifecycleOwner::class.java.classLoader
            ?.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            ?.getMethod("getLocalLifecycleOwner")
        // A missing method counts as requiring opt-in, so the fallback is chosen.
        val requiresOptIn = localLifecycleOwnerMethod?.annotations?.any { it is Deprecated }
            ?: true
        if (requiresOptIn) null else localLifecycleOwnerMethod?.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
    }.getOrNull() ?: staticCompositionLocalOf<LifecycleOwner> { error("No LifecycleOwner provided") }
}
