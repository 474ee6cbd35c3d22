/*
 * Makes app.deeplink.DeeplinkHandler available in the deeplink package under the same name.
 */
package deeplink

typealias DeeplinkHandler = app.deeplink.DeeplinkHandler
