/*
 * Lets callers name app.arrival.TravelViewModel as TripsViewModel instead.
 */
package app.trips

typealias TripsViewModel = app.arrival.TravelViewModel
