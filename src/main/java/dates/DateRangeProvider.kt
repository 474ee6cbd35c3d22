/*
 * Makes app.time.DateRangeProvider available in the dates package under the same simple name.
 */
package dates

typealias DateRangeProvider = app.time.DateRangeProvider
