/*
 * Marks each object passed to reportCrash in a weak set and, when SDK reporting is on, analyzes
 * the throwable and saves it as a CrashShield record. Nothing happens while enabled is false.
 */
package app.belvera

import instrument.CrashRecords
import reports.ReportType
import sdk.SdkFlags
import sdk.SdkState
import shared.ErrorAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    @JvmField
    val crashedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(e: Throwable?, o: Any) {
        if (enabled) {
            // The object is marked before the reporting check, so isCrashed turns true even when
            // no record is saved.
            crashedObjects.add(o)
            // Loads the SDK state before the reporting flag is read.
            val sdkState = SdkState.instance
            if (SdkFlags.isReportingEnabled()) {
                ErrorAnalyzer.analyze(e)
                CrashRecords.from(e, ReportType.CrashShield).save()
            }
        }
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }
}
