/*
 * UserSession is app.prefs.PreferencesStore under another name.
 */
package app.user

typealias UserSession = app.prefs.PreferencesStore
