package a

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** Room's column lookup under the name app.arrival.DispatchLambda's query copy uses. */
object a_2 {
    @JvmStatic
    fun U(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
