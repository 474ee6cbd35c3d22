/*
 * Keeps per-work-generation timer bookkeeping in two maps guarded by one lock. stopTimer removes
 * the generation's entry from timers. Only when an entry was actually removed does it log and
 * remove the matching timerTasks entry, so within stopTimer both maps change together under the
 * lock.
 */
package app.timer;

import androidx.work.Logger;
import scheduling.ClockSource;
import app.vallevex.WorkGenerationalId;

import java.util.HashMap;

/** Tracks the timers registered per work generation id. */
public final class WorkTimerRegistry {
    public static final String TAG = Logger.tagWithPrefix("WorkTimer");

    public final ClockSource clock;
    public final HashMap<WorkGenerationalId, WorkTimerTask> timers = new HashMap<>();

    public final HashMap<WorkGenerationalId, Object> timerTasks = new HashMap<>();

    /**
     * Guards both maps; stopTimer updates them inside one synchronized block, so each stopTimer
     * call's two removals happen as one step under this lock.
     */
    public final Object lock = new Object();

    public WorkTimerRegistry(ClockSource clock) {
        this.clock = clock;
    }

    /** Removes any timer registered for the work generation. */
    public void stopTimer(WorkGenerationalId workGenerationalId)
    {
        synchronized (lock)
        {
            WorkTimerTask removed = timers.remove(workGenerationalId);
            // When the id had no timer, nothing is logged and timerTasks is not touched, so a
            // second stop for the same id does nothing.
            if (removed != null)
            {
                Logger.get().debug(TAG, "Stopping timer for " + workGenerationalId);
                timerTasks.remove(workGenerationalId);
            }
        }
    }
}
