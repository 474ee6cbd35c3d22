package app.travel

import com.cyrotia.R

/** Hears which option of the photo options dialog was tapped, by the option's view id. */
interface OptionsListener {
    fun onOptionSelected(id: Int)
}

/** Takes a photo with the camera, picks one from the gallery, or closes the dialog. */
interface OptionsDialogListener : OptionsListener {
    fun launchCamera()

    fun launchPicker()

    fun onCancel()

    override fun onOptionSelected(id: Int) = when (id) {
        R.id.photoTake -> launchCamera()
        R.id.photoAddFromGallery -> launchPicker()
        else -> onCancel()
    }
}
