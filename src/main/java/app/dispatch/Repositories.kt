/*
 * Names the domain travel and purchase repositories within app.dispatch.
 */
package app.dispatch

typealias TravelRepository = domain.TravelRepository

typealias PurchaseRepository = app.repository.PurchaseRepository
