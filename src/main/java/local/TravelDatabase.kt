/*
 * Lets the local package refer to dao.TravelDao as TravelDatabase.
 */
package local

typealias TravelDatabase = dao.TravelDao
