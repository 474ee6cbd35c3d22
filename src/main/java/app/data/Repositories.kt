/*
 * Maps the data layer's source and repository names onto concrete types, so each pair of names
 * refers to one class.
 */
package app.data

typealias LocalDataSource = app.country.repository.TripSyncRepository

typealias UserDataSource = app.country.repository.SubscriptionManager

typealias TravelRepository = domain.TravelRepository

typealias PurchaseRepository = app.repository.PurchaseRepository
