package app.timer

import app.vallevex.WorkGenerationalId

/** The timer registered for one work generation in WorkTimerRegistry. */
class WorkTimerTask(val registry: WorkTimerRegistry, val id: WorkGenerationalId) : Runnable {
    override fun run() {
        registry.stopTimer(id)
    }
}
