package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import holders.ValueHolder

/**
 * The settings an encrypted-database migration opens its helper with (ActionRunner kind 1): name,
 * callback and flags.
 */
class AefDbVersionMigration(
    val context: Context,
    val databaseName: String?,
    val defaultSQLCipherPassphrase: OpenCallback,
    val collaboratorDbEncryptionMigrationEnabled: Boolean,
    val handleErrorOnSqlCipherLoad: Boolean,
    val enableWriteAheadLogging: Boolean
)

/** What an OpenHelper does when its database is created or upgraded. */
interface OpenCallback {
    val version: Int

    fun onCreate(db: SQLiteDatabase)

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/** A platform open helper that hands creation and upgrades to [callback] and keeps the database in [holder]. */
class OpenHelper(
    context: Context,
    name: String?,
    private val holder: ValueHolder,
    private val callback: OpenCallback,
    val allowDataLossOnRecovery: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase) {
        holder.value = db
        callback.onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        holder.value = db
        callback.onUpgrade(db, oldVersion, newVersion)
    }
}
