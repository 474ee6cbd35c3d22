/*
 * Login event carrying the password field's new text after an edit.
 */
package app.login

internal data class PasswordChanged(
    val password: String
) : LoginEvent
