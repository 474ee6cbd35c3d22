/*
 * Names the session store and logout manager for event-handling code.
 */
package app.events

typealias SubscriptionEvents = app.session.SessionStore

typealias LogoutManager = app.session.LogoutManager
