/*
 * Drives a login form. Taps and text edits become LoginEvent messages for LoginViewModel. The base
 * class passes each new LoginState to renderState to toggle the loading container and the action
 * button, and passes each ShowMessageEffect to handleEffect, which shows it in a dialog. Listeners
 * are wired in onViewCreated, once the bound views exist. Every edit sends the field's full
 * current text, so the view model keeps the latest login and password rather than reading the
 * fields on submit.
 */
package com.cyrotia.presentation.auth.login

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import app.arrival.InjectedFragmentBase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrotia.R
import app.binding.EditFormBinding
import login.LoginEvent
import app.login.LoginState
import app.login.LoginViewModel
import login.ShowMessageEffect
import viewbinding.ViewBindingDelegate

class LoginFragment : InjectedFragmentBase<LoginState, ShowMessageEffect, LoginViewModel>(1) {

    private val binding by ViewBindingDelegate(this, EditFormBinding::class)
    override val viewModel by viewModels<LoginViewModel>()

    /**
     * The container's visibility follows isLoading and the button's follows showButton separately,
     * so both can be shown at the same time.
     */
    override fun renderState(state: LoginState) = with(binding) {
        container.isVisible = state.isLoading
        actionButton.isVisible = state.showButton
    }

    override fun handleEffect(effect: ShowMessageEffect) {
        // Message dialog with a single close button
        // The dismiss listener is empty, so closing the dialog sends no event back to the view
        // model.
        MaterialAlertDialogBuilder(requireContext())
            .setOnDismissListener { }
            .setMessage(effect.message)
            .setPositiveButton(getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.caption.setOnClickListener {
            viewModel.sendEvent(LoginEvent.SwitchToLogin)
        }
        binding.actionButton.setOnClickListener {
            viewModel.sendEvent(LoginEvent.DoLogin)
        }
        binding.subtitle.setOnClickListener {
            viewModel.sendEvent(LoginEvent.DoRegistration)
        }
        // Each change sends the entire current text, not just the edit.
        binding.input.addTextChangedListener {
            viewModel.sendEvent(LoginEvent.UpdateLogin(it.toString()))
        }
        binding.secondInput.addTextChangedListener {
            viewModel.sendEvent(LoginEvent.UpdatePassword(it.toString()))
        }
        // The title is hidden each time the view is created, so it stays hidden after the view is
        // rebuilt.
        binding.title.visibility = View.GONE
    }
}
