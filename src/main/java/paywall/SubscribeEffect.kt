/*
 * Paywall effect carrying the store product matched for a `SubscribeClicked` event.
 */
package paywall

import com.revenuecat.purchases.models.StoreProduct

internal data class SubscribeEffect(val subscription: StoreProduct) : PaywallEffect
