/*
 * Gives the registration screen's event names to app.register's events and aliases its state and
 * message effect. The functions wrap the typed text in a new event. The getters return the event
 * objects that take no input.
 */
package register

import app.register.ConditionToggled
import app.register.EmailChanged
import app.register.NameChanged
import app.register.NavigateBack
import app.register.PasswordChanged
import app.register.PrivacyToggled
import app.register.RepeatPasswordChanged
import app.register.SubmitRegistration

typealias RegistrationState = app.register.RegisterState

typealias ShowMessageEffect = app.register.ShowMessageEffect

/** The registration screen's names for the view model's events. */
object RegistrationEvent {
    /**
     * Each call makes a new EmailChanged that carries the text as given.
     */
    fun UpdateEmail(email: String): app.register.RegistrationEvent = EmailChanged(email)
    fun UpdateLogin(name: String): app.register.RegistrationEvent = NameChanged(name)
    fun UpdatePassword(password: String): app.register.RegistrationEvent = PasswordChanged(password)
    fun UpdateRepeatedPassword(password: String): app.register.RegistrationEvent = RepeatPasswordChanged(password)
    /**
     * Each read returns the same event object.
     */
    val ChangeFirstCheckbox: app.register.RegistrationEvent get() = ConditionToggled
    val ChangeSecondCheckbox: app.register.RegistrationEvent get() = PrivacyToggled
    val DoRegistration: app.register.RegistrationEvent get() = SubmitRegistration
    /**
     * DoLogin and DoForgotPassword both give NavigateBack, so the view model receives the same
     * event for either.
     */
    val DoLogin: app.register.RegistrationEvent get() = NavigateBack

    /** The password is reset from the login screen. */
    val DoForgotPassword: app.register.RegistrationEvent get() = NavigateBack
}
