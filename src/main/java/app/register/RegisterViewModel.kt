/*
 * Handles the registration form. Events from the screen either edit one field of RegisterState
 * through updateState or, on SubmitRegistration, validate the current state and call
 * AuthRepository.signUp in viewModelScope. Failed checks and sign-up errors become
 * ShowMessageEffect messages looked up through AppResources. A successful sign-up and NavigateBack
 * both navigate with the same action id.
 */
package app.register

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.mvi.BaseViewModel
import com.google.firebase.FirebaseNetworkException
import app.resources.AppResources
import auth.AuthRepository
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val appResources: AppResources,
    private val repository: AuthRepository,
) : BaseViewModel<RegistrationEvent, RegisterState>(
    RegisterState(
        email = "",
        password = "",
        name = "",
        repeatPassword = "",
        isConditionAccepted = false,
        isPrivacyAccepted = false,
    )
) {

    override fun handleEvent(event: RegistrationEvent) {
        when (event) {
            SubmitRegistration -> {
                val current = state.value
                // Checks run in a fixed order and return on the first failure, so each submit
                // shows at most one message. For example, with both name and password empty, only
                // the name message appears.
                if (current.email.isEmpty()) {
                    sendEffect(ShowMessageEffect(message = appResources.getString(2132017544)))
                    return
                }
                if (current.name.isEmpty()) {
                    sendEffect(ShowMessageEffect(message = appResources.getString(2132017545)))
                    return
                }
                if (current.password.isEmpty()) {
                    sendEffect(ShowMessageEffect(message = appResources.getString(2132017546)))
                    return
                }
                if (current.repeatPassword.isEmpty()) {
                    sendEffect(ShowMessageEffect(message = appResources.getString(2132017547)))
                    return
                }
                if (!current.isConditionAccepted) {
                    sendEffect(ShowMessageEffect(message = appResources.getString(2132017560)))
                    return
                }
                if (!current.isPrivacyAccepted) {
                    sendEffect(ShowMessageEffect(message = appResources.getString(2132017560)))
                    return
                }
                // The mismatch check runs only after every field is non-empty and both flags are
                // set.
                if (current.password != current.repeatPassword) {
                    sendEffect(ShowMessageEffect(message = appResources.getString(2132017549)))
                    return
                }
                // Values are captured before launching, so signUp uses this snapshot even if the
                // state changes while the coroutine runs.
                val currentState = state.value
                val name = currentState.name
                val email = currentState.email
                val password = currentState.password
                viewModelScope.launch {
                    // runCatching turns any exception from signUp into the failure branch instead
                    // of letting it escape the coroutine.
                    runCatching { repository.signUp(name, email, password) }.onFailure { throwable ->
                        val message = when (throwable) {
                            is FirebaseNetworkException -> appResources.getString(2132017543)
                            else -> throwable.message ?: ""
                        }
                        sendEffect(ShowMessageEffect(message = message))
                    }.onSuccess {
                        // Navigation happens only when signUp returns without throwing.
                        navigate(ActionOnlyNavDirections(2131361883))
                    }
                }
            }

            NavigateBack -> {
                // Uses the same action id as the success path after sign-up.
                navigate(ActionOnlyNavDirections(2131361883))
            }
            is NameChanged -> {
                updateState { copy(name = event.name) }
            }
            is EmailChanged -> {
                updateState { copy(email = event.email) }
            }
            is PasswordChanged -> {
                updateState { copy(password = event.password) }
            }
            is RepeatPasswordChanged -> {
                // The event's password field fills repeatPassword, not password.
                updateState { copy(repeatPassword = event.password) }
            }
            is AcceptConditionChecked -> {
                // Checked events set the flag to the given value, while the Toggled events below
                // invert the current one.
                updateState { copy(isConditionAccepted = event.isChecked) }
            }
            is AcceptPrivacyChecked -> {
                updateState { copy(isPrivacyAccepted = event.isChecked) }
            }
            ConditionToggled -> {
                // Inverts the flag from the state the copy is made from, so two toggles return it
                // to its start value.
                updateState { copy(isConditionAccepted = !isConditionAccepted) }
            }
            PrivacyToggled -> {
                updateState { copy(isPrivacyAccepted = !isPrivacyAccepted) }
            }
        }
    }
}
