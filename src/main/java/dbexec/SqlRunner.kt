/*
 * Runs one SQL statement on a SQLite connection through androidx.sqlite's execSQL extension.
 */
package dbexec

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object SqlRunner {
    fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
