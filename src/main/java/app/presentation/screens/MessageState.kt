package app.presentation.screens

/** A screen state showing a message, as app.arrival.LambdaSwitch reads it. */
data class MessageState(val message: String)

data object IdleState
