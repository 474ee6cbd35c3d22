// common.DatabasePaths: Firebase Realtime Database's child-path helper under the name UserStatistics uses (stand-in in stubs/).
package common

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

object DatabasePaths {
    fun path(database: FirebaseDatabase, vararg path: String): DatabaseReference = database.getReference(path.joinToString("/"))
}
