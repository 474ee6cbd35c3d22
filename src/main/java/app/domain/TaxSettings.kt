/*
 * The app.alerts Period type serves as the domain's TaxSettings.
 */
package app.domain

typealias TaxSettings = app.alerts.Period
