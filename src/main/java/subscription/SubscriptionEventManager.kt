/*
 * Gives app.session.SessionStore the name SubscriptionEventManager in the subscription package.
 */
package subscription

typealias SubscriptionEventManager = app.session.SessionStore
