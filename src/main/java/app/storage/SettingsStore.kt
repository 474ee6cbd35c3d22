/*
 * Names the shared preferences store SettingsStore for the storage code.
 */
package app.storage

typealias SettingsStore = app.prefs.PreferencesStore
