/*
 * Lets the travel package name domain.TravelRepository without its package.
 */
package travel

typealias TravelRepository = domain.TravelRepository
