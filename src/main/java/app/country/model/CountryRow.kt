/*
 * Gives the row and card types from app.items names in this package.
 */
package app.country.model

typealias CountryRow = app.items.CountryRow

typealias CountryItem = app.items.CountryItem
