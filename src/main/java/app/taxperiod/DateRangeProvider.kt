/*
 * Names the time package's date range provider for the tax period code.
 */
package app.taxperiod

typealias DateRangeProvider = app.time.DateRangeProvider
