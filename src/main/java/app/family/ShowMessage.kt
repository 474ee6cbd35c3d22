/*
 * A single message value that serves as both a SaveEvent and a profile ShowMessage effect.
 */
package app.family

data class ShowMessage(override val message: String) : SaveEvent, profile.ProfileEffect.ShowMessage
