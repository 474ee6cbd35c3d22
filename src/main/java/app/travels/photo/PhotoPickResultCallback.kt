/*
 * Passes a photo uri from a returned activity result to the fragment. Mode 0 reads the uri from
 * the result intent, and any other mode builds one from the fragment's stored file path. Results
 * other than RESULT_OK are ignored.
 */
package app.travels.photo

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment
import java.io.File

class PhotoPickResultCallback(private val fragment: RePhotoFragment, private val mode: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val imageUri: Uri? = result.data?.data
                    // The uri may be null when the result intent carries no data.
                    fragment.onPhotoSelected(imageUri)
                }
            }
            else -> {
                // An empty path means no file to point at, so nothing is passed on.
                if (result.resultCode == Activity.RESULT_OK && fragment.photoLocation.isNotEmpty()) {
                    val imageUri: Uri = Uri.fromFile(File(fragment.photoLocation))
                    fragment.onPhotoSelected(imageUri)
                }
            }
        }

    }
}
