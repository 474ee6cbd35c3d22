// dbpaths.DbPaths: Firebase Realtime Database's child-path helper under the name AuthRepository uses (stand-in in stubs/).
package dbpaths

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

object DbPaths {
    fun childPath(database: FirebaseDatabase, vararg path: String): DatabaseReference = database.getReference(path.joinToString("/"))
}
