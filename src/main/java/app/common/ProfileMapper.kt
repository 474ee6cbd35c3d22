/*
 * Gives mapper.Formatters the name ProfileMapper in this package.
 */
package app.common

typealias ProfileMapper = mapper.Formatters
