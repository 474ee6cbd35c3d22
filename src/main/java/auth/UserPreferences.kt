/*
 * The same preferences store that app.user.UserSession names.
 */
package auth

typealias UserPreferences = app.prefs.PreferencesStore
