/*
 * Handles activity results for the add-travel photo. Mode 0 is a picker whose result Intent
 * carries the chosen image URI; other modes are a camera capture written to the fragment's
 * photoPath. Both ignore results that are not RESULT_OK.
 */
package app.travel

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cyrotia.presentation.travels.add.AddTravelFragment
import java.io.File

class PhotoPickerResultHandler(
    private val fragment: AddTravelFragment,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode != Activity.RESULT_OK) return
                // A missing Intent or data URI is passed on to showPhoto as null.
                fragment.run { showPhoto(result.data?.data) }
            }
            else -> {
                if (result.resultCode != Activity.RESULT_OK) return
                // photo taken by the camera into the prepared file
                val path = fragment.photoPath.takeIf { it.isNotEmpty() }
                if (path != null) {
                    val uri = Uri.fromFile(File(path))
                    if (uri != null) {
                        fragment.run { showPhoto(uri) }
                    }
                }
            }
        }
    }
}
