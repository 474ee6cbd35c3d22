// q0.a_2: Firebase Realtime Database's child-path helper under its obfuscated name (stand-in in stubs/).
package q0

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

object a_2 {
    fun m(database: FirebaseDatabase, vararg path: String): DatabaseReference = database.getReference(path.joinToString("/"))
}
