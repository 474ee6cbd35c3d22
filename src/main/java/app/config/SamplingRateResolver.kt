/*
 * Chooses a sampling rate between 0 and 1 from two fetched settings sources.
 */
package app.config

class SamplingRateResolver(
    private val localOverrideSettings: SamplingRateSetting,
    private val remoteSettings: SamplingRateSetting
) {

    suspend fun resolveSamplingRate() {
        localOverrideSettings.fetch()
        remoteSettings.fetch()
    }

    fun samplingRate(): Double {
        // A local 1.5 is skipped, so a remote 0.2 wins; with neither value valid, the result is
        // 1.0.
        return localOverrideSettings.value()?.takeIf { it in 0.0..1.0 }
            ?: remoteSettings.value()?.takeIf { it in 0.0..1.0 }
            ?: 1.0
    }

}
