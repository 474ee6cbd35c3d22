// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package settings

interface SettingsParser {
    fun parse(p1: app.mapping.MultiplexedHandler, p2: org.json.JSONObject): SettingsData
}

class SettingsData(
    val expiresAt: Long,
    val session: session.SessionSettings,
    val features: config.FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
)
