/*
 * Paywall effect emitted for `MailClicked`, passing the same mail string on.
 */
package paywall

internal data class MailEffect(val mail: String) : PaywallEffect
