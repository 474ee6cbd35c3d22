package database

/** A Realtime Database error, such as an invalid priority. */
class DatabaseException(message: String) : RuntimeException(message)
