/*
 * Exposes countries.CountryItem under the name CountryListItem in this package.
 */
package app.countrieslist

typealias CountryListItem = countries.CountryItem
