/*
 * Gives app.prefs.PreferencesStore the name UserSession in the session package.
 */
package session

typealias UserSession = app.prefs.PreferencesStore
