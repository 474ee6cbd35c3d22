/*
 * SessionRepository and UserRepository both name SubscriptionManager2; TravelRepository names
 * domain's.
 */
package app.country.repository

typealias SessionRepository = SubscriptionManager2

typealias UserRepository = SubscriptionManager2

typealias TravelRepository = domain.TravelRepository
