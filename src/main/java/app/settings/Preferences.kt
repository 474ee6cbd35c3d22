/*
 * Names the shared preferences store Preferences for the settings code.
 */
package app.settings

typealias Preferences = app.prefs.PreferencesStore
