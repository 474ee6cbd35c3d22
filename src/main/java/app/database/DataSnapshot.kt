// app.database.DataSnapshot: Firebase Realtime Database's DataSnapshot under the name app.remote uses (stand-in in stubs/).
package app.database

typealias DataSnapshot = com.google.firebase.database.DataSnapshot
