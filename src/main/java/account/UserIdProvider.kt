/*
 * Gives app.prefs.PreferencesStore the name UserIdProvider in this package.
 */
package account

typealias UserIdProvider = app.prefs.PreferencesStore
