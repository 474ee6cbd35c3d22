package focus

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Stand-in for Compose's focus-group node around an embedded Android view: the embedded view, the
 * view that hosts the composition, and the child that had focus last.
 */
class FocusTargetHost(val embeddedView: View, val hostView: View) {
    var lastFocused: View? = null
}

object FocusViews {
    fun findHostView(host: FocusTargetHost): View = host.embeddedView

    /** The rectangle of [view] in the coordinates of [hostView]. */
    fun focusedRect(focusOwner: Any?, hostView: View, view: View): Rect {
        val rect = Rect()
        view.getDrawingRect(rect)
        if (hostView is ViewGroup && containsView(hostView, view)) {
            hostView.offsetDescendantRectToMyCoords(view, rect)
        }
        return rect
    }

    /** Whether [view] lies inside [parent]. */
    fun containsView(parent: View, view: View): Boolean {
        var current = view.parent
        while (current != null) {
            if (current === parent) return true
            current = current.parent
        }
        return false
    }
}
