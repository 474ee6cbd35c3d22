/*
 * Event with the photo uri that the view model saves in the background.
 */
package app.travels.photo

data class SaveClicked(val uri: String) : RePhotoEvent
