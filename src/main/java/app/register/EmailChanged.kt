/*
 * Registration event whose email text the view model copies into register state.
 */
package app.register

data class EmailChanged(val email: String) : RegistrationEvent
