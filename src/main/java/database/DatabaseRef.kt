// database.DatabaseRef: Firebase Realtime Database under the name UserStatistics uses (stand-in in stubs/).
package database

typealias DatabaseRef = com.google.firebase.database.FirebaseDatabase
