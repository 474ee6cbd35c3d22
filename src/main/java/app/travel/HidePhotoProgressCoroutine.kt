/*
 * Runs the photo compression on the IO dispatcher, then hides the fragment's progress bar after
 * that work returns, on the caller's context.
 */
package app.travel

import android.net.Uri
import androidx.core.view.isVisible
import com.cyrotia.presentation.travels.add.AddTravelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun hidePhotoProgress(fragment: AddTravelFragment, photoUri: Uri) {
    withContext(Dispatchers.IO) {
        resolvePhotoUri(fragment, photoUri)
    }
    fragment.binding.progressBar.isVisible = false
}
