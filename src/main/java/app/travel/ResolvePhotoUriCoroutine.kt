/*
 * Compresses the picked photo and, if that yields a URI, sends it as the current side's stamp; the
 * original file is deleted either way.
 */
package app.travel

import android.content.Context
import android.net.Uri
import com.cyrotia.presentation.travels.add.AddTravelFragment

suspend fun resolvePhotoUri(fragment: AddTravelFragment, photoUri: Uri) {
    val context: Context = fragment.requireContext()
    val newUri = compressPhoto(context, photoUri)
    newUri?.let {
        fragment.viewModel.sendEvent(StampSelected(it.toString()))
    }
    deleteFileUri(photoUri.toString())
}
