/*
 * DataRepository refers to the app's PreferencesStore type under another name.
 */
package app.data

typealias DataRepository = app.prefs.PreferencesStore
