package dbdriver

typealias DbConnection = androidx.sqlite.SQLiteConnection

typealias DbStatement = androidx.sqlite.SQLiteStatement
