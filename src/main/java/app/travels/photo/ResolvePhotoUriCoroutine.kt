package app.travels.photo

import android.net.Uri
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment
import app.ui.support.UiSupportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resolvePhotoUri(fragment: RePhotoFragment, uri: Uri) {
    UiSupportUtils.prepareImage(
        fragment.requireContext(),
        uri
    )?.let { resolvedUri ->
        fragment.viewModel.sendEvent(SaveClicked(resolvedUri.toString()))
    } ?: withContext(Dispatchers.Main) {
        // Views are touched on the main thread only; this runs on a background one.
        fragment.showImage()
    }
    // This runs on both paths, so the source file is deleted even when preparing fails.
    deleteFileUri(uri.toString())
}
