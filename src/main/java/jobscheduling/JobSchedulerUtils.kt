/*
 * Supports WorkManager's system job scheduling with three helpers: a namespaced JobScheduler from
 * API 34, a list of the pending jobs of SystemJobService, and cancelling a job by id with failures
 * logged rather than thrown.
 */
package jobscheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.Logger
import androidx.work.impl.background.systemjob.SystemJobService

object JobSchedulerCompat {
    /** WorkManager's own job namespace. */
    @RequiresApi(34)
    @JvmStatic
    fun schedulerFor(context: Context): JobScheduler =
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).forNamespace("androidx.work.systemjobscheduler")
}

object JobSchedulerUtils {
    @JvmField
    val LOG_TAG: String = Logger.tagWithPrefix("SystemJobScheduler")

    /** The pending jobs of WorkManager's job service, or null when they cannot be read. */
    @JvmStatic
    fun pendingJobs(context: Context, jobScheduler: JobScheduler): List<JobInfo>? {
        // When reading the pending jobs throws, the caller gets null rather than an empty list, so
        // a failure can be told apart from having no jobs.
        val jobs = try {
            jobScheduler.allPendingJobs
        } catch (e: Throwable) {
            Logger.get().error(LOG_TAG, "getAllPendingJobs() is not reliable on this device.", e)
            return null
        }
        val service = ComponentName(context, SystemJobService::class.java)
        // Only the jobs that target SystemJobService are kept.
        return jobs.filter { it.service == service }
    }

    @JvmStatic
    fun cancelJob(jobScheduler: JobScheduler, id: Int) {
        try {
            // Any throwable is logged and swallowed, so a failed cancel never reaches the caller.
            jobScheduler.cancel(id)
        } catch (e: Throwable) {
            Logger.get().error(LOG_TAG, "Exception while trying to cancel job ($id)", e)
        }
    }
}
