// Stand-in for Firebase Storage's StorageReference: one file of the local store, by its path.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    val path: String,
) {
    private val file: File
        get() = File(storage.directory, path)

    fun child(pathString: String): StorageReference =
        StorageReference(storage, "$path/$pathString".split('/').filter { it.isNotEmpty() }.joinToString("/"))

    /** Stores the content at [uri] under this path; the task ends with the stored file's Uri. */
    fun putFile(uri: Uri): Task<Uri> = Tasks.call(storage.executor) {
        val target = file
        target.parentFile?.mkdirs()
        val input = storage.context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("Cannot read $uri")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        Uri.fromFile(target)
    }

    /** Where the stored file can be read; fails when nothing is stored under this path. */
    val downloadUrl: Task<Uri>
        get() = Tasks.call(storage.executor) {
            file.takeIf { it.isFile }?.let { Uri.fromFile(it) }
                ?: throw FileNotFoundException("Object does not exist at location: $path")
        }

    /** The stored bytes, as an image loader reads them; fails past [maxDownloadSizeBytes] or when nothing is stored. */
    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> = Tasks.call(storage.executor) {
        val target = file
        if (!target.isFile) throw FileNotFoundException("Object does not exist at location: $path")
        if (target.length() > maxDownloadSizeBytes) {
            throw IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.")
        }
        target.readBytes()
    }
}
