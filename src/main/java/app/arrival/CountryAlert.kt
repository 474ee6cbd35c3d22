/*
 * UI message whose text is exactly the given message string.
 */
package app.arrival

data class CountryAlert(override val message:String):UiMessage
