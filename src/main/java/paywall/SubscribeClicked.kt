/*
 * Paywall event naming the entitlement whose product id selects the product to buy.
 */
package paywall

import app.alerts.EntitlementSnapshot

internal data class SubscribeClicked(val type: EntitlementSnapshot) : PaywallEvent
