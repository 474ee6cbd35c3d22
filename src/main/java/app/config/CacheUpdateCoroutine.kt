package app.config

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Writes the value under the key, or removes the key when the value is null, then applies the result.
internal suspend fun cacheUpdateCoroutine(
    result: MutablePreferences,
    value: Any?,
    key: Preferences.Key<Any>,
    repository: SettingsRepository
) {
    // A null value removes the key; the result is applied in both cases, even if the key was
    // absent.
    value?.let {
        result[key] = it
    } ?: run {
        result.remove(key)
    }

    repository.updateConfigs(result)
}
