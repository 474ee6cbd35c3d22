/*
 * Makes app.time.DateRangeProvider available in the fiscal package under the same simple name.
 */
package fiscal

typealias DateRangeProvider = app.time.DateRangeProvider
