package enqueue

import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable

object EnqueueHelper {
    /** Stores the continuation's work through WorkManager; true when it needs scheduling. */
    @JvmStatic
    fun processContinuation(continuation: WorkContinuationImpl): Boolean {
        val process = EnqueueRunnable::class.java.getDeclaredMethod("processContinuation", WorkContinuationImpl::class.java)
        process.isAccessible = true
        return process.invoke(null, continuation) as Boolean
    }
}
