/*
 * Gives app.items.CountryRow and CountryItem their names under app.arrivallist.
 */
package app.arrivallist

typealias CountryRow = app.items.CountryRow

typealias CountryItem = app.items.CountryItem
