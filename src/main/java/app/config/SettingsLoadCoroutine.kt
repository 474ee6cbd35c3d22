package app.config

import kotlinx.coroutines.flow.first

// Reads the stored preferences once and applies a frozen copy of them.
internal suspend fun settingsLoad(repository: SettingsRepository) {
    // Only the first emission is read, so later preference changes are not observed.
    val storedPreferences = repository.source.data.first()

    repository.updateConfigs(storedPreferences.toPreferences())
}
