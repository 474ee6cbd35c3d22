package app.register

/**
 * Its password field fills RegisterState.repeatPassword, not RegisterState.password.
 */
data class RepeatPasswordChanged(val password: String) : RegistrationEvent
