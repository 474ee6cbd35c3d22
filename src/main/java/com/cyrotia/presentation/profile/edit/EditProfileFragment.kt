/*
 * Shows the profile editing screen and answers its view model's effects with dialogs. One dialog
 * asks whether to quit editing. The other shows a message and offers a way to the settings screen.
 * Both navigate through this fragment's NavController.
 */
package com.cyrotia.presentation.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrotia.R
import dagger.hilt.android.AndroidEntryPoint
import editprofile.ConfirmDiscardEffect
import editprofile.EditProfileEffect
import editprofile.EditProfileViewModel
import editprofile.ShowMessage
import app.mvi.BaseMviFragment
import app.mvi.UiEffect
import ui.setContent

@AndroidEntryPoint
class EditProfileFragment : BaseMviFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setContent { EditProfileScreen(viewModel = viewModel) }

    override val viewModel: EditProfileViewModel by viewModels()

    override fun handleEffect(effect: UiEffect) {
        // The cast throws for any effect that is not an EditProfileEffect. ConfirmDiscardEffect is
        // matched by equality, and ShowMessage is matched by type.
        when (val e = effect as EditProfileEffect) {
            ConfirmDiscardEffect -> {
                // The dialog is not cancelable, so back or an outside tap cannot close it and the
                // user must choose. Yes leaves the editing screen through navigateUp, and No only
                // closes the dialog.
                MaterialAlertDialogBuilder(requireContext()).setOnDismissListener { }.setCancelable(false).setMessage(R.string.prompt_quit_editing).setPositiveButton(R.string.action_yes) { _, _ ->
                    findNavController().navigateUp()
                }.setNegativeButton(R.string.action_no) { _, _ -> }.show()
            }
            is ShowMessage -> {
                // Settings follows the navigation action from this fragment to the settings
                // fragment, and Cancel only closes the dialog. Unlike the quit prompt, this dialog
                // can be dismissed with back or an outside tap.
                MaterialAlertDialogBuilder(requireContext())
                    .setOnDismissListener { }
                    .setMessage(e.message)
                    .setPositiveButton(R.string.action_settings) { _, _ ->
                        findNavController().navigate(R.id.action_editProfileFragment_to_settingsFragment)
                    }
                    .setNegativeButton(R.string.action_cancel) { _, _ -> }
                    .show()
            }
        }
    }
}
