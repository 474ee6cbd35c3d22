package com.bumptech.glide

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

/** Checks of generated code: a provided value must not be null, and a table's schema as the file holds it. */
object d_2 {
    @JvmStatic
    fun <T> g(value: T): T = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }

    /** A map entry of generated code must have both key and value. */
    @JvmStatic
    fun e(key: Any?, value: Any?) {
        checkNotNull(key) { "null key in entry: null=$value" }
        checkNotNull(value) { "null value in entry: $key=null" }
    }

    @JvmStatic
    fun t(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)
}
