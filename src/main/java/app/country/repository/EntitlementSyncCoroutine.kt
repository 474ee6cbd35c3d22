/*
 * Handles a CustomerInfo update by refreshing the owner's subscription status and, if that reports
 * premium while the info holds no active entitlements, asking the shared Purchases instance to
 * sync purchases.
 */
package app.country.repository

import app.arrival.MultiLambda
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.syncPurchasesWith

class EntitlementSyncCoroutine(
    private val owner: SubscriptionManager,
) : suspend (CustomerInfo) -> Unit {
    override suspend fun invoke(
        activeEntitlements: CustomerInfo,
    ) {
        // This refresh runs on every invocation, before the entitlement check, so the status is
        // updated even when no sync follows.
        val isPremium = owner.refreshSubscriptionStatus()
        val isEmpty = activeEntitlements.entitlements.active.isEmpty()
        // Premium status without any active entitlement: resync purchases with the store.
        if (isPremium && isEmpty) {
            // Only a success callback is given, and it hands the synced result to a MultiLambda
            // built from the owner.
            Purchases.sharedInstance.syncPurchasesWith(onSuccess = { MultiLambda(owner, 27).invoke(it) })
        }
    }
}
