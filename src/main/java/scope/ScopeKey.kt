package scope

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/** The saved-state registry, with the names ActionRunner kind 12 uses. */
typealias ScopeKey = SavedStateRegistry

fun SavedStateRegistry.consumeState(key: String): Bundle? = consumeRestoredStateForKey(key)

fun SavedStateRegistry.registerProvider(key: String, provider: SavedStateRegistry.SavedStateProvider) =
    registerSavedStateProvider(key, provider)
