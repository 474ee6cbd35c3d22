package app.travels.photo

import android.net.Uri
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment
import app.ui.support.UiSupportUtils

internal suspend fun resolvePhotoUri(fragment: RePhotoFragment, uri: Uri) {
    UiSupportUtils.prepareImage(
        fragment.requireContext(),
        uri
    )?.let { resolvedUri ->
        fragment.viewModel.sendEvent(SaveClicked(resolvedUri.toString()))
    } ?: run {
        fragment.showImage()
    }
    // This runs on both paths, so the source file is deleted even when preparing fails.
    deleteFileUri(uri.toString())
}
