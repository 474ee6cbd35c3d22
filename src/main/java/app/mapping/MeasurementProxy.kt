/*
 * Declares the measurement SDK's calls as an interface, so that a wrapper can forward each call
 * unchanged.
 */
package app.mapping

import android.os.Bundle

/** The Google measurement SDK interface that app.analytics.MeasurementDelegateWrapper implements. */
interface MeasurementProxy {
    fun clearConditionalUserProperty(eventName: String, message: String?, event: Bundle?)

    fun getConditionalUserProperties(eventName: String, message: String?): List<*>

    fun getUserProperties(eventName: String, message: String?, z: Boolean): Map<*, *>

    fun endAdUnitExposure(message: String)

    fun setConditionalUserProperty(event: Bundle)

    /**
     * The event bundle may be null, so implementations must accept an event logged without
     * parameters.
     */
    fun logEvent(userId: String, api: String, event: Bundle?)

    fun zza(eventName: String): Int

    fun zzb(): Long

    fun zzh(): String?

    fun zzi(): String?

    fun zzj(): String?

    fun zzk(): String?

    fun zzp(message: String)
}
