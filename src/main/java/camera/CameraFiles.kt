package camera

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

/** A new empty file for a camera photo in the app's cache, or null when it can't be made. */
fun createImageFile(context: Context): File? = try {
    File.createTempFile("stamp_", ".jpg", File(context.cacheDir, "images").apply { mkdirs() })
} catch (e: IOException) {
    null
}

/** The intent that has the camera app write its photo into [file]. */
fun createCameraIntent(context: Context, file: File): Intent =
    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

/** The intent that picks an image from the gallery. */
fun createGalleryIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
