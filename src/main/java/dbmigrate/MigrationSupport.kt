/*
 * Drops Room's FTS content-sync triggers on the given SQLite connection.
 */
package dbmigrate

import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection

object MigrationSupport {
    fun prepareForMigration(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)
}
