package sdk

/**
 * Stand-ins for the Facebook SDK state and feature flags that app.belvera.BelveRa reads. Crash
 * reporting is off unless a caller turns it on.
 */
class SdkState private constructor() {
    companion object {
        @JvmStatic
        val instance: SdkState by lazy { SdkState() }
    }
}

object SdkFlags {
    @JvmField
    var reportingEnabled: Boolean = false

    @JvmStatic
    fun isReportingEnabled(): Boolean = reportingEnabled
}
