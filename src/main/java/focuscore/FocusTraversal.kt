package focuscore

import android.graphics.Rect
import android.view.View

/** A focus move in Compose: its direction (FocusDirection's value) and whether it was handled. */
class FocusTraversalState(val direction: Int) {
    var handled: Boolean = false
}

object FocusUtils {
    /** The View focus direction of a Compose focus direction, or null for Enter and Exit. */
    fun directionFor(direction: Int): Int? = when (direction) {
        1 -> View.FOCUS_FORWARD
        2 -> View.FOCUS_BACKWARD
        3 -> View.FOCUS_LEFT
        4 -> View.FOCUS_RIGHT
        5 -> View.FOCUS_UP
        6 -> View.FOCUS_DOWN
        else -> null
    }

    /** Moves focus into [view], from [rect] in [direction] when one is given. */
    fun tryMove(view: View, direction: Int?, rect: Rect?): Boolean =
        if (direction == null) view.requestFocus() else view.requestFocus(direction, rect)
}
