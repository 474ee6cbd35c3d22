package analytics

import android.content.Context

/** The context analytics and the notification channels are set up with; [kind] 0 is the app's. */
class AnalyticsTracker(val context: Context, val kind: Int)
