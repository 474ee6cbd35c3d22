package app.vallevex

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.cyrotia.presentation.travels.add.AddTravelFragment

// The add-travel screen's parts that the photo options (kind 11) use, under the names it calls them.

val AddTravelFragment.galleryLauncher: ActivityResultLauncher<Intent> get() = galleryIntentLauncher

val AddTravelFragment.cameraLauncher: ActivityResultLauncher<Intent> get() = cameraIntentLauncher

/** The file the camera writes to, which the camera's result handler reads. */
var AddTravelFragment.selectedCountry: String
    get() = photoPath
    set(value) {
        photoPath = value
    }

fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)

fun Fragment.S(): Context = requireContext()
