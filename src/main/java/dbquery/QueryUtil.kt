/*
 * Looks up a result column's index by name, and Room throws when that column is missing.
 */
package dbquery

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object QueryUtil {
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
