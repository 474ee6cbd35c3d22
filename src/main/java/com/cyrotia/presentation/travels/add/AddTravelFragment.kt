/*
 * Drives the form for one travel: taps, picks and back presses go to AddTravelViewModel as events,
 * and the view model answers with AddTravelState for renderState and with one-off UiEffects for
 * handleEffect. Effects open either an alert or a date-range picker whose confirmed range goes
 * back as PeriodSelectedEvent. The country choice and a re-photo arrive as fragment results, and
 * picked photos go through showPhoto, which keeps a progress indicator up while the photo is
 * resolved. The first state request is sent in onCreate with the travel id from the navigation
 * arguments.
 */
package com.cyrotia.presentation.travels.add

import app.travel.AddTravelFragmentArgs
import app.travel.AddTravelState
import addtravel.AddTravelStateEvent
import app.travel.AddTravelViewModel
import addtravel.AttachPhotoClickEvent
import app.travel.BackClickEvent
import addtravel.ConfirmEvent
import app.travel.CountryClickEvent
import addtravel.CountrySelectedEvent
import addtravel.DeleteTravelEvent
import addtravel.DismissEvent
import app.travel.ErrorState
import app.travel.Event
import app.travel.FragmentResultListener
import app.travel.MenuProviderImpl
import app.travel.PhotoPickerResultHandler
import app.travel.resolvePhotoUri
import app.travel.OpenPhotoEvent
import app.travel.PeriodClickEvent
import addtravel.PeriodSelectedEvent
import addtravel.RemovePhotoAction
import addtravel.SaveClickEvent
import addtravel.SaveEvent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.arrival.InjectedFragmentBase
import app.arrival.PeriodSelectListener
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.cyrotia.R
import com.cyrotia.databinding.FragmentAddTravelBinding
import dialog.AlertBuilder
import kotlinx.coroutines.launch
import app.mvi.UiEffect
import app.mvi.ViewState
import viewbinding.ViewBindingDelegate

class AddTravelFragment : InjectedFragmentBase<ViewState, UiEffect, AddTravelViewModel>(6) {

    override val viewModel: AddTravelViewModel by viewModels()

    private val binding: FragmentAddTravelBinding by ViewBindingDelegate(this, FragmentAddTravelBinding::class)

    private val args: AddTravelFragmentArgs by navArgs()

    /**
     * Last country chosen, emptied by the clear button and kept in step with each
     * CountrySelectedEvent sent from here.
     */
    private var selectedCountry: String = ""

    /** The file a camera photo is written to. */
    var photoPath: String = ""

    /**
     * Launchers are registered as field initializers because registerForActivityResult has to run
     * while the fragment is being created; calling it once the fragment is started throws
     * IllegalStateException.
     */
    private val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) {
            // Both visual-media launchers route their result through showPhoto.
            it.showPhoto()
        }

    private val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) {
            it.showPhoto()
        }

    /** The photo options' gallery and camera intents; PhotoPickerResultHandler takes their results. */
    val galleryIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoPickerResultHandler(this, 0))

    val cameraIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoPickerResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, not onViewCreated, so the state is requested once per fragment
        // instance and not again when the view is recreated from the back stack.
        viewModel.emit(AddTravelStateEvent(args.travelId))
    }

    override fun handleEffect(effect: UiEffect) {
        // The when has no else branch, so any effect other than these five is ignored.
        when (effect) {
            is ErrorState -> AlertBuilder(requireContext()).apply {
                setTitle(effect.title)
                setMessage(effect.message)
                setPositiveButton(getString(R.string.button_ok)) { dialog, _ -> dialog.dismiss() }
                show()
            }

            ConfirmEvent -> AlertBuilder(requireContext()).apply {
                setDefaultTitle()
                setMessage(R.string.delete_travel_message)
                // Deletion is requested only after the user confirms; cancel just closes the
                // dialog.
                setPositiveButton(getString(R.string.button_ok)) { dialog, _ -> dialog.dismiss(); viewModel.emit(DeleteTravelEvent) }
                setNegativeButton(getString(R.string.button_cancel)) { dialog, _ -> dialog.dismiss() }
                show()
            }

            Event.ShowUnknownError -> AlertBuilder(requireContext()).apply {
                setDefaultTitle()
                setMessage(R.string.toast_error)
                setPositiveButton(getString(R.string.button_ok)) { dialog, _ -> dialog.dismiss() }
                show()
            }

            DismissEvent -> AlertBuilder(requireContext()).apply {
                setDefaultTitle()
                setMessage(R.string.last_residence_day_message)
                setPositiveButton(getString(R.string.button_ok)) { dialog, _ -> dialog.dismiss() }
                show()
            }

            is SaveEvent -> {
                val listConstraints =
                    buildList<CalendarConstraints.DateValidator> {
                        // Each bound is optional. With both null the list is empty and allOf
                        // accepts every date; with minDate set and maxDate null, only days from
                        // minDate onward can be picked.
                        if (effect.minDate != null) {
                            add(DateValidatorPointForward.from(effect.minDate))
                        }
                        if (effect.maxDate != null) {
                            add(DateValidatorPointBackward.before(effect.maxDate))
                        }
                    }
                // allOf accepts a date only when every validator in the list does.
                val validators =
                    CompositeDateValidator.allOf(
                        listConstraints,
                    )
                val constraints =
                    CalendarConstraints.Builder()
                        .setValidator(validators)
                        .build()

                val picker =
                    MaterialDatePicker.Builder.dateRangePicker()
                        .setTitleText("Select date")
                        .setSelection(effect.selection)
                        .setCalendarConstraints(constraints)
                        .build()
                picker.addOnPositiveButtonClickListener {
                    // The range picker's selection is a pair of start and end times in
                    // milliseconds, sent as the period's two ends.
                    viewModel.emit(PeriodSelectedEvent(it.first, it.second))
                }
                picker.show(parentFragmentManager, null)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            countryLayout.setOnClickListener { viewModel.emit(CountryClickEvent) }
            dateLayout.setOnClickListener { viewModel.emit(PeriodClickEvent) }
            // Hides the photo progress at once so it is not left showing for a removed photo.
            removePhotoButton.setOnClickListener { photoProgress.isVisible = false; viewModel.emit(RemovePhotoAction) }
            // Clears the local copy as well and sends an empty country, the same value sent when a
            // country result carries no country key.
            clearCountryButton.setOnClickListener { selectedCountry = ""; viewModel.emit(CountrySelectedEvent("")) }
            photoView.callbacks.add { viewModel.emit(OpenPhotoEvent) }
            saveButton.setOnClickListener { viewModel.emit(SaveClickEvent) }
            typeGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                PeriodSelectListener(this@AddTravelFragment, 1).onOptionSelected(checkedId, isChecked)
            }
        }
        setFragmentResultListener("country_selection_request_key") { _, bundle ->
            selectedCountry = bundle.getString("country").orEmpty()
            viewModel.emit(CountrySelectedEvent(selectedCountry))
        }
        // The re-photo screen hands back the travel with its new photo.
        setFragmentResultListener("rephoto_request_key", FragmentResultListener(this, 1))
        // While the view exists, back presses go to the view model as BackClickEvent instead of
        // the default back navigation; the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.emit(BackClickEvent)
        }
        requireActivity().addMenuProvider(MenuProviderImpl(this), viewLifecycleOwner)
    }

    override fun renderState(state: ViewState) {
        // Any other state type throws ClassCastException here.
        state as AddTravelState
        binding.apply {
            clearCountryButton.isVisible = state.selectedCountry.isNotEmpty()
            saveButton.isEnabled = state.saveButtonEnabled
            saveProgress.isVisible = state.saveButtonLoading
            dateText.text = state.date
            countryText.text = state.country
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = connectivityManager.activeNetwork
        val capabilities =
            connectivityManager.getNetworkCapabilities(
                network,
            )
        // True only when the active network reports a cellular, Wi-Fi or Ethernet transport; with
        // no active network the capabilities are null and the result is false.
        return capabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }

    /**
     * The JvmName keeps this public overload from clashing with the private Uri?.showPhoto
     * extension, which compiles to the same JVM signature taking one Uri.
     */
    @JvmName("showPhotoUri")
    fun showPhoto(uri: Uri?) = uri.showPhoto()

    /** Prepares the picked photo and hands it to the view model as the stamp. */
    private suspend fun AddTravelViewModel.attachPhoto(uri: Uri) = resolvePhotoUri(this@AddTravelFragment, uri)

    // Shows the progress indicator while the picked photo is being processed.
    private fun Uri?.showPhoto() {
        // A null URI, as a cancelled pick delivers, does nothing and leaves the progress hidden.
        if (this == null) {
            return
        }
        binding.photoProgress.isVisible = true
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed; the
        // progress is hidden only after attachPhoto returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.attachPhoto(this@showPhoto)
            binding.photoProgress.isVisible = false
        }
    }
}
