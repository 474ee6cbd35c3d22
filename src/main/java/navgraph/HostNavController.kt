/*
 * Keeps the navigation state that a NavHostFragment's controller restores and is given. A NavState
 * core holds the host lifecycle, the view model, the back-stack bookkeeping and the graph. A
 * NavInflater is built lazily on that core's NavigatorProvider. saveState turns the two back-stack
 * maps into a Bundle, or gives null when both are empty. An extension property records each
 * NavHostFragment's graph id in a weak map, so the map does not keep the fragment alive.
 */
package navgraph

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.NavHostFragment
import java.util.WeakHashMap
import viewmodel.AppViewModel

/**
 * Stand-in for the nav controller that ActionRunner kind 12 builds for a NavHostFragment: the
 * state it restores and the graph it is given.
 */
class HostNavController(context: Context) {
    val core = NavState()

    var deepLinkHandled = false

    /**
     * The inflater is built on first access only and reads the same NavigatorProvider object as
     * core.
     */
    val navInflaterLazy: Lazy<NavInflater> = lazy { NavInflater(context, core.navigatorProvider) }

    /**
     * Delegates to NavState.saveState, so null means there was nothing to save.
     */
    fun saveState(): Bundle? = core.saveState()
}

class NavState {
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Only lifecycleObserver changes it, setting each event's target state, e.g. ON_START gives
     * STARTED.
     */
    var hostLifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED
        private set

    /**
     * Does nothing until a caller adds it to a lifecycle.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event -> hostLifecycleState = event.targetState }

    var viewModel: AppViewModel? = null

    val backQueue = ArrayDeque<SavedEntryState>()

    val navigatorProvider = NavigatorProvider()

    var navigatorStateToRestore: Bundle? = null

    var backStackToRestore: Array<Bundle>? = null

    val backStackStates = HashMap<String, ArrayDeque<SavedEntryState>>()

    /**
     * Destination id to back-stack id; the id may be null.
     */
    val backStackMap = HashMap<Int, String?>()

    var graph: NavGraph? = null
        private set

    var startDestinationArgs: Bundle? = null
        private set

    /**
     * Both are replaced together, so a null argument clears any earlier start arguments.
     */
    fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        this.graph = graph
        this.startDestinationArgs = startDestinationArgs
    }

    fun saveState(): Bundle? {
        // Returns null rather than an empty bundle when neither map has entries.
        if (backStackMap.isEmpty() && backStackStates.isEmpty()) return null
        val state = Bundle()
        // Ids and back-stack ids come from the same HashMap's keys and values, so index i in both
        // arrays belongs to one entry.
        state.putIntArray("android-support-nav:controller:backStackDestIds", backStackMap.keys.toIntArray())
        // A null back-stack id is written as an empty string, because the list holds only strings.
        state.putStringArrayList("android-support-nav:controller:backStackIds", ArrayList(backStackMap.values.map { it ?: "" }))
        // Only the keys of backStackStates are written, not the saved entries under them.
        state.putStringArrayList("android-support-nav:controller:backStackStates", ArrayList(backStackStates.keys))
        return state
    }
}

/** A saved back stack entry. */
class SavedEntryState(val state: Bundle)

/**
 * Weak keys let a fragment be collected, and its id goes with it.
 */
private val graphIds = WeakHashMap<NavHostFragment, Int>()

/** The graph id a NavHostFragment was given or restored. */
var NavHostFragment.n0: Int
    get() = graphIds[this] ?: 0
    set(value) {
        // Overwrites any earlier id; a fragment never set reads 0.
        graphIds[this] = value
    }
