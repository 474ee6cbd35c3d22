/*
 * Lets this package refer to app.prefs.PreferencesStore as AuthPrefs.
 */
package prefs

typealias AuthPrefs = app.prefs.PreferencesStore
