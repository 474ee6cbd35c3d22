/*
 * Gives the two mapping handlers the mapper names that callers use.
 */
package app.mapping

typealias CountryMapper = MultiplexedHandler

typealias TripMapper = ProfileInstallHandler
