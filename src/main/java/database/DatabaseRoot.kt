// database.DatabaseRoot: Firebase Realtime Database under the name AuthRepository uses (stand-in in stubs/).
package database

typealias DatabaseRoot = com.google.firebase.database.FirebaseDatabase
