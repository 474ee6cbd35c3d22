/*
 * Drives a registration form in the same event pattern. Four text fields and two checkboxes report
 * every change to RegisterViewModel as RegistrationEvent values. Buttons and links send
 * registration, login and forgot-password events, or open a web page. ShowMessageEffect arrives
 * through handleEffect and is shown in a dialog. This class overrides no renderState, so no field
 * here reacts to RegistrationState.
 */
package com.cyrotia.presentation.auth.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import app.arrival.InjectedFragmentBase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrotia.R
import app.binding.SettingsFormBinding
import app.register.RegisterViewModel
import register.RegistrationEvent
import register.RegistrationState
import register.ShowMessageEffect
import viewbinding.ViewBindingDelegate

class RegistrationFragment : InjectedFragmentBase<RegistrationState, ShowMessageEffect, RegisterViewModel>(2) {

    private val binding by ViewBindingDelegate(this, SettingsFormBinding::class)
    override val viewModel by viewModels<RegisterViewModel>()

    override fun isLoginFragment(): Boolean = true

    /**
     * The dismiss listener is empty, so closing the dialog sends nothing back to the view model.
     */
    override fun handleEffect(effect: ShowMessageEffect) {
        // Message dialog with a single close button
        MaterialAlertDialogBuilder(requireContext())
            .setOnDismissListener { }
            .setMessage(effect.message)
            .setPositiveButton(getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Field mapping is firstInput to email, secondInput to login, thirdInput to password and
        // fourthInput to repeated password. Each listener is independent, so the order they are
        // registered in has no effect.
        binding.firstInput.addTextChangedListener {
            viewModel.sendEvent(RegistrationEvent.UpdateEmail(it.toString()))
        }
        binding.fourthInput.addTextChangedListener {
            viewModel.sendEvent(RegistrationEvent.UpdateRepeatedPassword(it.toString()))
        }
        binding.secondInput.addTextChangedListener {
            viewModel.sendEvent(RegistrationEvent.UpdateLogin(it.toString()))
        }
        binding.thirdInput.addTextChangedListener {
            viewModel.sendEvent(RegistrationEvent.UpdatePassword(it.toString()))
        }
        // The link opens the terms of use in whatever app takes it.
        binding.subtitle.setOnClickListener {
            // If no installed app handles this view intent, startActivity throws
            // ActivityNotFoundException, which nothing here catches.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.legal-pages.example/terms-of-use/")))
        }
        binding.submitButton.setOnClickListener {
            viewModel.sendEvent(RegistrationEvent.DoRegistration)
        }
        binding.footer.setOnClickListener {
            viewModel.sendEvent(RegistrationEvent.DoLogin)
        }
        binding.label.setOnClickListener {
            viewModel.sendEvent(RegistrationEvent.DoForgotPassword)
        }
        // Both callback arguments are ignored and a bare change event is sent, so the checked
        // state never travels with it; the view model has to track each box's state itself.
        binding.checkBox.f.add { _, _ ->
            viewModel.sendEvent(RegistrationEvent.ChangeFirstCheckbox)
        }
        binding.secondCheckBox.f.add { _, _ ->
            viewModel.sendEvent(RegistrationEvent.ChangeSecondCheckbox)
        }
    }
}
