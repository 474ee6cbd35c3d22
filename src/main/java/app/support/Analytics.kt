package app.support

/** Analytics events and the user statistics kept in the remote database; UserStatistics implements it. */
interface Analytics {
    fun logEvent(eventName: String, eventData: Map<String, Any>)

    fun updateLastChangeTripsDate(currentDateTime: String)

    fun updateLastLocation(location: String)

    fun updateLastLocationDate(currentDateTime: String)

    fun syncAppInfo(currentDateTime: String)

    /** The day the app was opened is the enter-in-app date of the statistics. */
    fun logAppOpenDate(currentDateTime: String) = syncAppInfo(currentDateTime)

    fun logNotificationsStatus(authorizied: Boolean) =
        logEvent("notificationsStatus", mapOf("authorized" to authorizied))

    /** A country the background check found the phone in is the user's last location. */
    fun trackCountryVisit(countryCode: String) = updateLastLocation(countryCode)

    fun logEnterInAppLocation(location: String) =
        logEvent("enterInAppLocation", mapOf("location" to location))
}
