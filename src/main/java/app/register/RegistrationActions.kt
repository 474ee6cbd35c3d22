package app.register

/** Validates the form and signs up. */
data object SubmitRegistration : RegistrationEvent

/** Goes back to the login screen. */
data object NavigateBack : RegistrationEvent

/** The terms box was tapped: the view model flips its flag. */
data object ConditionToggled : RegistrationEvent

/** The privacy box was tapped: the view model flips its flag. */
data object PrivacyToggled : RegistrationEvent
