package app.arrival

/**
 * UI message carrying the alert text for a country.
 */
data class CountryAlert(val message:String):UiMessage
