/*
 * Button state carrying a formatted price and its description text.
 */
package paywall

internal data class Content(val price: String, val description: String) : ButtonState
