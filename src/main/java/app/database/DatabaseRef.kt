// app.database.DatabaseRef: Firebase Realtime Database under the name SubscriptionManager uses (stand-in in stubs/).
package app.database

typealias DatabaseRef = com.google.firebase.database.FirebaseDatabase
