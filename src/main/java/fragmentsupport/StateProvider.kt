package fragmentsupport

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import navgraph.HostNavController
import navgraph.n0

/** Saves a nav host's state: kind 4 the controller's, any other kind the host fragment's graph id. */
class StateProvider(private val target: Any, private val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = when (kind) {
        4 -> (target as HostNavController).saveState() ?: Bundle.EMPTY
        else -> bundleOf("android-support-nav:fragment:graphId" to (target as androidx.navigation.fragment.NavHostFragment).n0)
    }
}
