package workdb

import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

object ContinuationPersister {
    /** Checks the continuation against the content-URI trigger limit before it is stored. */
    @JvmStatic
    fun persist(workDatabase: WorkDatabase, configuration: Configuration, continuation: WorkContinuationImpl) {
        Class.forName("androidx.work.impl.utils.EnqueueUtilsKt")
            .getMethod(
                "checkContentUriTriggerWorkerLimits",
                WorkDatabase::class.java,
                Configuration::class.java,
                WorkContinuationImpl::class.java
            )
            .invoke(null, workDatabase, configuration, continuation)
    }
}

/** The work-spec statements of a WorkManager database, as its DAO holds them. */
class WorkSpecStatements(val database: RoomDatabase) {
    /** Marks all unfinished work as not yet scheduled. */
    val updateStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
    }
}

fun WorkDatabase.B(): WorkSpecStatements = WorkSpecStatements(this)
