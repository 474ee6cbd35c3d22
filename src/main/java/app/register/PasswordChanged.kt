/*
 * Registration event whose password the view model stores as the state's password.
 */
package app.register

data class PasswordChanged(val password: String) : RegistrationEvent
