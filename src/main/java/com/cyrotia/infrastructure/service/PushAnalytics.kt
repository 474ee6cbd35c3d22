package com.cyrotia.infrastructure.service

import app.support.Analytics

/** Logs a push event; a value that the push lacks is left out of the event. */
fun Analytics.logEvent(eventName: String, eventData: HashMap<String, Any?>) =
    logEvent(eventName, eventData.filterValues { it != null }.mapValues { it.value as Any })
