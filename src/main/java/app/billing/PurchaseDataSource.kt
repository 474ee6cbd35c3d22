/*
 * Gives app.prefs.PreferencesStore the name PurchaseDataSource in this package.
 */
package app.billing

typealias PurchaseDataSource = app.prefs.PreferencesStore
