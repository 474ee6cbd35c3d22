package app.login

import app.mvi.ViewState

/**
 * Login is enabled while no request runs and both fields hold text; the button shows only then.
 * The view model keeps no loading flag, so the progress overlay stays hidden.
 */
data class LoginState(
    val isLoginEnabled: Boolean,
    val isSignUpEnabled: Boolean,
    val isLoading: Boolean = false,
) : ViewState {
    val showButton: Boolean get() = isLoginEnabled
}
