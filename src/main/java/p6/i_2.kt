// p6.i_2: Firebase Realtime Database's @PropertyName under its obfuscated name (stand-in in stubs/).
package p6

typealias i_2 = com.google.firebase.database.PropertyName
