/*
 * Paywall event carrying a mail string, which the view model turns into `MailEffect`.
 */
package paywall

internal data class MailClicked(val mail: String) : PaywallEvent
