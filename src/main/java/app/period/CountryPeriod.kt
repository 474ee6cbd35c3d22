/*
 * Names the country row and item types for the period code.
 */
package app.period

typealias CountryPeriod = app.items.CountryRow

typealias SelectedCountryPeriod = app.items.CountryItem
