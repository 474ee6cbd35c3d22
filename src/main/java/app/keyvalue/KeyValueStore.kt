/*
 * KeyValueStore is another name for the app's PreferencesStore.
 */
package app.keyvalue

typealias KeyValueStore = app.prefs.PreferencesStore
