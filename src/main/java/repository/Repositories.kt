/*
 * Lets this package use the travel and purchase repositories by their short names.
 */
package repository

typealias TravelRepository = domain.TravelRepository

typealias PurchaseRepository = app.repository.PurchaseRepository
