// Stand-in for Firebase Realtime Database's DatabaseException: a path or setup the database refuses.
package com.google.firebase.database

class DatabaseException(message: String) : RuntimeException(message)
