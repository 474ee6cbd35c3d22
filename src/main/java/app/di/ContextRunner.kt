/*
 * Wraps Room's performSuspending so generated DAO code can run a block on a pooled database
 * connection and suspend until the block's result is ready.
 */
package app.di

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.arrival.DispatchLambda
import app.arrival.MultiLambda
import com.cyrotia.data.local.database.dto.CountryFullInformationDbEntity

/** Runs a generated DAO body on a connection of the database, read-only when [commit] is true. */
object ContextRunner {
    /**
     * Generic form: the block's result is returned unchanged.
     */
    suspend fun <R> withContext(block: (SQLiteConnection) -> R, db: RoomDatabase, commit: Boolean, transaction: Boolean): R =
        performSuspending(db, commit, transaction, block)

    /**
     * Narrows the result with a safe cast, so anything other than a
     * CountryFullInformationDbEntity, null included, comes back as null.
     */
    internal suspend fun withContext(block: DispatchLambda, db: RoomDatabase, commit: Boolean, transaction: Boolean) =
        performSuspending(db, commit, transaction, block) as? CountryFullInformationDbEntity

    /**
     * Same narrowing as the DispatchLambda overload, for MultiLambda blocks.
     */
    internal suspend fun withContext(block: MultiLambda, db: RoomDatabase, commit: Boolean, transaction: Boolean) =
        performSuspending(db, commit, transaction, block) as? CountryFullInformationDbEntity
}
