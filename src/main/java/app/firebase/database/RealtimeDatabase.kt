// app.firebase.database.RealtimeDatabase: Firebase Realtime Database under the name the DI code uses (stand-in in stubs/).
package app.firebase.database

typealias RealtimeDatabase = com.google.firebase.database.FirebaseDatabase
