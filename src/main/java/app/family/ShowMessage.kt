package app.family

/**
 * One SaveEvent carrying display text; data class equality compares the message.
 */
data class ShowMessage(val message: String) : SaveEvent
