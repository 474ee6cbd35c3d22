/*
 * Registration event whose name text the view model copies into register state.
 */
package app.register

data class NameChanged(val name: String) : RegistrationEvent
