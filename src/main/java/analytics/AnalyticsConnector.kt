package analytics

import android.os.Bundle
import android.util.Log

/** Stand-in for Firebase's analytics connector, which FCM logs its events to; it logs each event. */
interface AnalyticsConnector {
    fun logEvent(origin: String, name: String?, params: Bundle)
}

class AnalyticsConnectorImpl : AnalyticsConnector {
    override fun logEvent(origin: String, name: String?, params: Bundle) {
        Log.i("AnalyticsConnector", "$origin event $name: $params")
    }
}
