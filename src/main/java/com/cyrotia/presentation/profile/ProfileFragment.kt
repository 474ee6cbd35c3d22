/*
 * Hosts the profile screen as Compose content and turns its view model's one-off effects into
 * Android actions: it opens this app's system details page, opens its notification settings, or
 * shows a message dialog.
 */
package com.cyrotia.presentation.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.EXTRA_APP_PACKAGE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrotia.R
import dagger.hilt.android.AndroidEntryPoint
import app.mvi.BaseMviFragment
import app.mvi.UiEffect
import profile.ProfileEffect
import app.family.AddFamilyMemberViewModel as ProfileViewModel
import ui.setContent

@AndroidEntryPoint
class ProfileFragment : BaseMviFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setContent { ProfileScreen(viewModel = viewModel) }

    /**
     * Created lazily and scoped to this fragment, so declaring it after onCreateView is fine: the
     * first access inside setContent creates it, and it is kept across configuration changes.
     */
    override val viewModel: ProfileViewModel by viewModels()

    override fun handleEffect(effect: UiEffect) {
        // The cast throws ClassCastException for any effect that is not a ProfileEffect.
        when (val e = effect as ProfileEffect) {
            ProfileEffect.OpenAppSettings -> {
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Builds the URI package:<this app's package>, which tells the details screen
                    // which app to show.
                    data = Uri.fromParts("package", requireContext().packageName, null)
                })
            }
            is ProfileEffect.ShowMessage -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(e.message)
                    .setPositiveButton(getString(R.string.action_ok)) { _, _ -> }
                    .show()
            }
            // The OK button's handler is empty, so pressing it only closes the dialog.
            ProfileEffect.ShowDialogEvent -> {
                val context = requireContext()
                startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    // The notification settings screen reads the target app from this extra rather
                    // than from a data URI.
                    putExtra(EXTRA_APP_PACKAGE, context.packageName)
                })
            }
        }
    }
}
