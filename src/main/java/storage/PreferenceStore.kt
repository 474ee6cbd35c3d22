/*
 * Gives app.prefs.PreferencesStore the name PreferenceStore in the storage package.
 */
package storage

typealias PreferenceStore = app.prefs.PreferencesStore
