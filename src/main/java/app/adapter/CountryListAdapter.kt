/*
 * Gives adapters.CountryListAdapter the same name under app.adapter.
 */
package app.adapter

typealias CountryListAdapter = adapters.CountryListAdapter
