/*
 * Wraps Room's database builder so that callers set migration flags as properties, which are read
 * only once, at build.
 */
package app.room.factory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Room.databaseBuilder with the migration settings as the generated module sets them. */
object DatabaseBuilders {
    fun <T : RoomDatabase> create(context: Context, klass: Class<T>, name: String) =
        Builder(Room.databaseBuilder(context, klass, name))

    class Builder<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
        var migrationRequired = true
        var dropOnMigration = false

        fun addCallback(callback: RoomDatabase.Callback) = apply { builder.addCallback(callback) }

        fun build(): T {
            // With migrationRequired false, a missing migration recreates the database, and
            // dropOnMigration is passed on as the drop-all-tables flag.
            if (!migrationRequired) builder.fallbackToDestructiveMigration(dropOnMigration)
            return builder.build()
        }
    }
}
