// p6.f_2: Firebase Realtime Database under its obfuscated name (stand-in in stubs/).
package p6

typealias f_2 = com.google.firebase.database.FirebaseDatabase
