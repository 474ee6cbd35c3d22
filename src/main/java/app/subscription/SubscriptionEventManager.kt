/*
 * Names the session store SubscriptionEventManager for the subscription code.
 */
package app.subscription

typealias SubscriptionEventManager = app.session.SessionStore
