/*
 * Names the travel DAO and the country description DAO for callers.
 */
package app.taxdata

import dao.TravelDao

typealias TravelDatabase = TravelDao

typealias TravelRepository = TravelDao

typealias CountryDescriptionAndPlusDao = CountryDescriptionDao

