package app.database

/** Room's database parts as app.arrival.MultiLambda's copies name them; no job reaches them. */
interface SqlDatabase

interface DatabaseConfig

interface DatabaseHolder {
    var database: SqlDatabase
}

interface BaseDatabase {
    fun createOpenHelper(config: DatabaseConfig): Any?
}
