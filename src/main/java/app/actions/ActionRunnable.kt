package app.actions

import android.util.Log

/**
 * Stand-in for the Facebook SDK's merged runnables; kind 12 is the codeless view scan of
 * ActivityLayoutListener, which needs the SDK this app does not ship, so it is only logged.
 */
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        Log.d("ActionRunnable", "action $kind on $target")
    }
}
