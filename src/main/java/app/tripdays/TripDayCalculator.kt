/*
 * Exposes days.TripDayCalculator under the app.tripdays package, without changes.
 */
package app.tripdays

typealias TripDayCalculator = days.TripDayCalculator
