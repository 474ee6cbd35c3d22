/*
 * Login event carrying the email field's new text after an edit.
 */
package app.login

internal data class EmailChanged(
    val email: String
) : LoginEvent
