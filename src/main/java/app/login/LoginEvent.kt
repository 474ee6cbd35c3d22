package app.login

import app.mvi.ViewEvent

/** Events of the login screen; the companion gives them the names the screen sends. */
interface LoginEvent : ViewEvent {
    companion object {
        /** The forgot-password caption: a reset link to the typed email. */
        val SwitchToLogin: LoginEvent get() = SubmitEvent
        val DoLogin: LoginEvent get() = EmailEvent
        val DoRegistration: LoginEvent get() = PasswordEvent
        fun UpdateLogin(email: String): LoginEvent = EmailChanged(email)
        fun UpdatePassword(password: String): LoginEvent = PasswordChanged(password)
    }
}

/** Signs in with the typed email and password. */
data object EmailEvent : LoginEvent

/** Opens the registration screen. */
data object PasswordEvent : LoginEvent

/** Sends a password reset link to the typed email. */
data object SubmitEvent : LoginEvent
