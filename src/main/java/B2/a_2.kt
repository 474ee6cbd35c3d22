package B2

/** The SQLite connection under the name app.arrival.DispatchLambda's Room copies use. */
typealias a_2 = androidx.sqlite.SQLiteConnection
