/*
 * Lets this package use app.repository.PurchaseRepository under the same name.
 */
package purchases

typealias PurchaseRepository = app.repository.PurchaseRepository
