package app.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Stand-in for the session settings cache of firebase-sessions, as the copied coroutines use it:
 * the preferences store and the configs read from it.
 */
class SettingsRepository(val source: DataStore<Preferences>) {
    var configs: SessionConfigs? = null
        private set

    fun updateConfigs(preferences: Preferences) {
        configs = SessionConfigs(
            preferences[booleanPreferencesKey("firebase_sessions_enabled")],
            preferences[doublePreferencesKey("firebase_sessions_sampling_rate")],
            preferences[intPreferencesKey("firebase_sessions_restart_timeout")],
            preferences[intPreferencesKey("firebase_sessions_cache_duration")],
            preferences[longPreferencesKey("firebase_sessions_cache_updated_time")]
        )
    }
}

/** One source of the sessions sampling rate (local override or remote settings). */
interface SamplingRateSetting {
    suspend fun fetch()

    fun value(): Double?
}
