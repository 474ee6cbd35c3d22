/*
 * Bundles the Android context, an AuthRepository exposed as preferences, and an analytics tracker.
 */
package app.residency

import android.content.Context
import auth.AuthRepository
import analytics.AnalyticsTracker

class AppComponents(
	val context: Context,
	val preferences: AuthRepository,
	val tracker: AnalyticsTracker
)
