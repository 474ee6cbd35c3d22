// app.firebase.database.DatabaseSetupException: Firebase Realtime Database's DatabaseException under the name the DI code uses (stand-in in stubs/).
package app.firebase.database

typealias DatabaseSetupException = com.google.firebase.database.DatabaseException
