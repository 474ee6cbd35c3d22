/*
 * Gives app.prefs.PreferencesStore the name AppPreferences in the settings package.
 */
package settings

typealias AppPreferences = app.prefs.PreferencesStore
