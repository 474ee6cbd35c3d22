/*
 * Names days.TripDayCalculator within app.core, so both names refer to one type.
 */
package app.core

typealias TripDayCalculator = days.TripDayCalculator
