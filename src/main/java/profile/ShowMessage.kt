/*
 * A profile effect carrying a text message for the screen to show.
 */
package profile

data class ShowMessage(val message: String) : ProfileEffect
