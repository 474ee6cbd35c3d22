/*
 * Lets callers insert an array of entities through Room's insert adapter by calling u.
 */
package app.util

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection

abstract class BaseInsertAdapter<T> : EntityInsertAdapter<T>() {
    fun u(connection: SQLiteConnection, entities: Array<out T>) = insert(connection, entities)
}
