/*
 * Holds the login form's current email and password text together.
 */
package app.login

internal data class LoginModel(
    val email: String,
    val password: String
)
