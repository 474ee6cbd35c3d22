// Stand-in for RevenueCat's logging: messages at or above Purchases.logLevel go to the log (tag Purchases).
package com.revenuecat.purchases.common

import android.util.Log
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases

enum class LogIntent(val level: LogLevel) { DEBUG(LogLevel.DEBUG), INFO(LogLevel.INFO), WARNING(LogLevel.WARN), RC_ERROR(LogLevel.ERROR) }

fun log(intent: LogIntent, message: String) {
    if (intent.level >= Purchases.logLevel) {
        Log.println(Log.VERBOSE + intent.level.ordinal, "Purchases", message)
    }
}
