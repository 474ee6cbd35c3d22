package recreation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

/** An owner whose saved state is restored on creation, as savedstate's Recreator serves it. */
interface RecreatableOwner : SavedStateRegistryOwner {
    fun j(): ObserverRegistry = ObserverRegistry(lifecycle)
}

class ObserverRegistry(private val lifecycle: Lifecycle) {
    fun a(observer: LifecycleObserver) = lifecycle.addObserver(observer)
}

/** On ON_CREATE, stops observing and consumes the owner's restarted state. */
class RecreationObserver(private val owner: RecreatableOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw AssertionError("Next event must be ON_CREATE")
        }
        source.lifecycle.removeObserver(this)
        owner.savedStateRegistry.consumeRestoredStateForKey("androidx.savedstate.Restarter")
    }
}
