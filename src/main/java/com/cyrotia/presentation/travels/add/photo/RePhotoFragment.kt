/*
 * Shows a travel's photo and lets the user pick a replacement image. Once the view exists, the
 * navigation arguments go to the view model as Initialize, the picker button opens the system
 * content picker, and a spinner is shown. renderState loads state.photoUri through Glide and hides
 * the spinner when the load ends. A picked Uri is stored in photoLocation and handed to
 * resolvePhotoUri on a background coroutine. A TravelUpdatedEffect from the view model sends its
 * travel back to the caller as a fragment result.
 */
package com.cyrotia.presentation.travels.add.photo

import androidx.activity.result.contract.ActivityResultContracts
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.arrival.InjectedFragmentBase
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.cyrotia.databinding.FragmentStampPhotoBinding
import dagger.hilt.android.AndroidEntryPoint
import images.ImageLoadTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.travel.MenuProviderImpl
import app.travels.photo.Initialize
import app.travels.photo.RePhotoFragmentArgs
import app.travels.photo.RePhotoViewModel
import app.travels.photo.TravelUpdatedEffect
import app.travels.photo.resolvePhotoUri
import rephoto.ViewStateRePhoto
import viewbinding.BindingProperty

@AndroidEntryPoint
class RePhotoFragment : InjectedFragmentBase<ViewStateRePhoto, TravelUpdatedEffect, RePhotoViewModel>(7) {
    override val viewModel: RePhotoViewModel by viewModels()

    val binding: FragmentStampPhotoBinding by BindingProperty(this, FragmentStampPhotoBinding::class)
    private val args: RePhotoFragmentArgs by navArgs()
    /**
     * Starts empty. onPhotoSelected replaces it with the chosen Uri's string form, and
     * cameraPhotoLocation exposes it read-only.
     */
    private var photoLocation = ""

    /** Where a camera photo is written. */
    internal val cameraPhotoLocation: String get() = photoLocation

    private val photoPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        onPhotoSelected(uri)
    }

    /**
     * Registered while the fragment is being constructed, since Activity Result launchers must be
     * registered before the fragment starts. The contract returns null when the user cancels.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        onPhotoSelected(uri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the travel, type and any existing photo Uri from navigation to the view model,
        // which then pushes state to renderState.
        viewModel.handleEvent(Initialize(args.travel, args.type, args.photoUri))

        binding.photoPicker.setOnClickListener {
            filePicker.launch("image/*")
        }
        // The spinner stays up until renderState either finishes a load or finds no path.
        showLoading()

        requireActivity().addMenuProvider(MenuProviderImpl(this, 1), viewLifecycleOwner)
    }

    override fun handleEffect(effect: TravelUpdatedEffect) {
        // The listening fragment reads the updated travel under the key "rephoto_event".
        setFragmentResult("rephoto_request_key", bundleOf("rephoto_event" to effect.travel))
    }

    override fun renderState(state: ViewStateRePhoto) {
        // With no photo path, nothing is loaded and the spinner is swapped for the picture view
        // right away.
        val path = state.photoUri ?: run {
            showImage()
            return
        }

        // Paths under "trips" live in Firebase Storage, anything else is loaded directly
        val imageToLoad: Any = if (path.contains("trips")) {
            FirebaseStorage.getInstance().getReference(path)
        } else {
            path
        }

        // Both callbacks call showImage, so the spinner is hidden whether the load succeeds or
        // fails.
        Glide.with(this).load(imageToLoad)
            .into(ImageLoadTarget(binding.photo, { showImage() }, { showImage() }))
    }

    fun onPhotoSelected(uri: Uri?) {
        // A null Uri means the picker was dismissed, and the current image is kept.
        uri ?: return
        showLoading()

        // The job is tied to the view's lifecycle, so it is cancelled if the view is destroyed. It
        // runs on the Default dispatcher, off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            photoLocation = uri.toString()
            resolvePhotoUri(this@RePhotoFragment, uri)
        }
    }

    fun showLoading() {
        binding.photo.setImageDrawable(null)
        binding.picture.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    fun showImage() {
        binding.progress.visibility = View.GONE
        binding.picture.visibility = View.VISIBLE
    }
}
