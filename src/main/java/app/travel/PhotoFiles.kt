package app.travel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Longest side of a stored stamp photo, in pixels. */
private const val MAX_PHOTO_SIDE = 1600

/**
 * Copies the photo at [uri] into the app's cache as a JPEG no larger than [MAX_PHOTO_SIDE] a side;
 * null when it can't be read as an image.
 */
suspend fun compressPhoto(context: Context, uri: Uri): Uri? = withContext(Dispatchers.IO) {
    val bitmap = runCatching {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull() ?: return@withContext null
    val scale = minOf(1f, MAX_PHOTO_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
    val scaled = Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * scale).toInt().coerceAtLeast(1),
        (bitmap.height * scale).toInt().coerceAtLeast(1),
        true,
    )
    val file = File(File(context.cacheDir, "stamps").apply { mkdirs() }, "stamp_${System.currentTimeMillis()}.jpg")
    file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    Uri.fromFile(file)
}

/** Deletes the local file behind [uri]; a gallery or remote URI is left alone. */
fun deleteFileUri(uri: String) = util.deleteFile(uri)

fun deleteLocalFile(path: String) = util.deleteFile(path)
