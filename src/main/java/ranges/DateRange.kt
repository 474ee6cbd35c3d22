/*
 * Lets this package refer to app.dates.DateRange as DateRange.
 */
package ranges

typealias DateRange = app.dates.DateRange
