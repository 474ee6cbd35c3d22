/*
 * Paywall event carrying customer info, which the view model passes to the purchase repository.
 */
package paywall

import com.revenuecat.purchases.CustomerInfo

internal data class SuccessSubscribe(val info: CustomerInfo) : PaywallEvent
