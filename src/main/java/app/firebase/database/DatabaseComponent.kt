// app.firebase.database.DatabaseComponent: the Realtime Database instances of one FirebaseApp, by database URL (stand-in in stubs/).
package app.firebase.database

import app.firebase.database.url.ParsedUrl
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase

class DatabaseComponent(private val app: FirebaseApp) {
    fun getDatabase(repoInfo: ParsedUrl.RepoInfo): FirebaseDatabase = FirebaseDatabase.getInstance(app, repoInfo.toString())
}
