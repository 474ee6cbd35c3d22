package velbero.apply

import app.support.UserStatistics

/** Logs [eventName] with the values that are set; a missing value is left out. */
fun UserStatistics.logEvent(eventName: String, eventData: Map<String, String?>) =
    logEvent(eventName, eventData.filterValues { it != null }.mapValues { it.value as Any })
