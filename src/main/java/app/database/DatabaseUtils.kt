// app.database.DatabaseUtils: Firebase Realtime Database's child-path helper under the name SubscriptionManager uses (stand-in in stubs/).
package app.database

import com.google.firebase.database.DatabaseReference

object DatabaseUtils {
    fun child(database: DatabaseRef, vararg path: String): DatabaseReference = database.getReference(path.joinToString("/"))
}
