package roomstatement

import androidx.sqlite.db.SupportSQLiteStatement

/** A Room statement shared by one DAO method, which compiles a fresh statement on demand. */
interface SharedStatement {
    fun createStatement(): SupportSQLiteStatement
}
