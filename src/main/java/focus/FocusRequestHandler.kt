/*
 * Runs one step of focus traversal for an embedded view, choosing by `kind`: 0 handles focus
 * entering the view and any other value handles focus leaving it. Both paths find the embedded
 * view, the Compose focus owner and the host view, then work out a focused rectangle to guide the
 * platform focus search. Setting `focusState.handled` is how a path reports back to the traversal.
 */
package focus

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import focuscore.FocusTraversalState
import focuscore.FocusUtils
import nodes.ComposeFocusHelper
import platform.ComposeViewHost

internal class FocusRequestHandler(
    private val host: FocusTargetHost,
    private val kind: Int,
) : (FocusTraversalState) -> Unit {
    override fun invoke(focusState: FocusTraversalState) {
        when (kind) {
            // Focus is entering the embedded view
            0 -> {
                val view = FocusViews.findHostView(host)
                // Nothing to do when the view or one of its children already holds focus.
                if (view.isFocused || view.hasFocus()) return

                val focusOwner = (ComposeFocusHelper.composeHost(host) as ComposeViewHost).focusOwner
                val hostView = ComposeFocusHelper.hostView(host)
                val rect = FocusViews.focusedRect(focusOwner, hostView, view)
                val direction = FocusUtils.directionFor(focusState.direction)
                // Only a failed move marks the state handled; a successful move leaves it
                // unchanged.
                if (!FocusUtils.tryMove(view, direction, rect)) {
                    focusState.handled = true
                }
            }
            // Focus is leaving the embedded view
            else -> {
                val view = FocusViews.findHostView(host)
                // Leaving only matters when focus is currently somewhere inside the view.
                if (!view.hasFocus()) return

                val focusOwner = (ComposeFocusHelper.composeHost(host) as ComposeViewHost).focusOwner
                val hostView = ComposeFocusHelper.hostView(host)
                if (view is ViewGroup) {
                    val focusedRect = FocusViews.focusedRect(focusOwner, hostView, view)
                    // A traversal direction with no platform equivalent falls back to searching
                    // downward.
                    val searchDirection = FocusUtils.directionFor(focusState.direction) ?: View.FOCUS_DOWN
                    val focusFinder = FocusFinder.getInstance()
                    val lastFocused = host.lastFocused
                    // The search starts from the host's last focused view when there is one,
                    // otherwise from the focused rectangle.
                    val candidate = if (lastFocused != null) {
                        focusFinder.findNextFocus(hostView as ViewGroup, lastFocused, searchDirection)
                    } else {
                        focusFinder.findNextFocusFromRect(hostView as ViewGroup, focusedRect, searchDirection)
                    }

                    // A candidate outside the embedded view is rejected; focus then goes back to
                    // the host view, and a refusal throws.
                    if (candidate != null && FocusViews.containsView(view, candidate)) {
                        candidate.requestFocus(searchDirection, focusedRect)
                        focusState.handled = true
                    } else {
                        if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                    }
                } else if (!hostView.requestFocus()) {
                    throw IllegalStateException("host view did not take focus")
                }
            }
        }
    }
}
