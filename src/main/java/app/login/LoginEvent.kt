package app.login

import app.mvi.ViewEvent

/** Events of the login screen; the companion gives them the names the screen sends. */
interface LoginEvent : ViewEvent {
    companion object {
        /** The forgot-password caption: a reset link to the typed email. */
        val SwitchToLogin: LoginEvent get() = SendPasswordReset
        val DoLogin: LoginEvent get() = SignIn
        val DoRegistration: LoginEvent get() = OpenRegistration
        fun UpdateLogin(email: String): LoginEvent = EmailChanged(email)
        fun UpdatePassword(password: String): LoginEvent = PasswordChanged(password)
    }
}

/** Signs in with the typed email and password. */
data object SignIn : LoginEvent

/** Opens the registration screen. */
data object OpenRegistration : LoginEvent

/** Sends a password reset link to the typed email. */
data object SendPasswordReset : LoginEvent
