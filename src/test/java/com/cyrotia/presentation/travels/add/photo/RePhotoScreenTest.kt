/*
 * Checks the stamp-photo step of the travel form. Tapping the photo opens RePhotoFragment, and a
 * real PNG file is handed to it as if it had been picked. The test waits for the view model to
 * publish a prepared photo, then saves from the menu and checks that the form is shown again and
 * now carries that photo.
 */
package com.cyrotia.presentation.travels.add.photo

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import app.travel.AddTravelState
import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import com.cyrotia.presentation.travels.add.AddTravelFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RePhotoScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aNewStampPhotoGoesBackToTheTravelForm() {
        val host = Screen(R.id.addTravelFragment)
        val activity = host.activity
        val form = host.fragment as AddTravelFragment
        form.requireView().findViewById<View>(R.id.add_travel_photo).performClick()
        idle()
        // host.fragment is read again after the click, and by then it is the screen the photo view
        // opened.
        val screen = host.fragment as RePhotoFragment

        val picked = File(activity.cacheDir, "picked.png")
        // A real 40x30 PNG is written so the prepared photo comes from an actual image file.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Calling onPhotoSelected directly stands in for the system picker returning this Uri.
        screen.onPhotoSelected(Uri.fromFile(picked))
        // The photo is prepared off the main thread.
        repeat(100) { if (screen.viewModel.state.value.photoUri == null) Thread.sleep(20).also { idle() } }
        // The prepared value is a Uri string, and its path must name a file that exists.
        val prepared = screen.viewModel.state.value.photoUri!!
        assertTrue(File(Uri.parse(prepared).path!!).exists())

        shadowOf(activity).clickMenuItem(R.id.action_save)
        // Leaving while the photo still loads is fine: the load ends with the screen.
        repeat(10) { Thread.sleep(20).also { idle() } }
        assertEquals(R.id.addTravelFragment, host.navController.currentDestination!!.id)
        // The form's view-model state must hold the same Uri string as its stamp photo.
        assertEquals(prepared, (form.viewModel.state.value as AddTravelState).stampPhotoUrl)
    }
}
