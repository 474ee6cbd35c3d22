package workruntime

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl

/** WorkManager's continuation under the name ActionRunner kind 3 uses. */
typealias WorkContinuationChain = WorkContinuationImpl

/** The WorkManager a continuation is enqueued with. */
val WorkContinuationImpl.runtime: WorkRuntime get() = WorkRuntime(workManagerImpl)

/** A WorkManager instance with its context, database, configuration and schedulers. */
class WorkRuntime(private val workManager: WorkManagerImpl) {
    val context: Context get() = workManager.applicationContext

    val workDatabase: WorkDatabase get() = workManager.workDatabase

    val configuration: Configuration get() = workManager.configuration

    val schedulers: List<Scheduler> get() = workManager.schedulers
}

object WorkScheduling {
    @JvmStatic
    fun schedule(configuration: Configuration, workDatabase: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, workDatabase, schedulers)
}
