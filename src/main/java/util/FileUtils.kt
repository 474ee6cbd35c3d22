package util

import android.net.Uri
import java.io.File

/** Deletes the local file at [uri], a path or a file: URI; other URIs are left alone. */
fun deleteFile(uri: String) {
    val parsed = Uri.parse(uri)
    if (parsed.scheme == null || parsed.scheme == "file") parsed.path?.let { File(it).delete() }
}
