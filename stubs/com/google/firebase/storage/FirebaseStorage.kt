// Stand-in for Firebase Storage (com.google.firebase.storage): a file store on the local disk, in the app's files/firebase-storage/<app name>.
package com.google.firebase.storage

import android.content.Context
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseStorage private constructor(
    internal val context: Context,
    internal val directory: File,
) {
    // Uploads and downloads run off the calling thread, one at a time, as the service's would.
    internal val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "FirebaseStorage").apply { isDaemon = true } }

    val reference: StorageReference
        get() = StorageReference(this, "")

    fun getReference(location: String): StorageReference = reference.child(location)

    companion object {
        private val instances = HashMap<String, FirebaseStorage>()

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseStorage {
            val app = FirebaseApp.getInstance()
            return instances.getOrPut(app.name) {
                val context = app.applicationContext
                FirebaseStorage(context, File(context.filesDir, "firebase-storage/" + app.name))
            }
        }
    }
}
