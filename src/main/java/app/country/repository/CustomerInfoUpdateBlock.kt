/*
 * Applies an entitlement lookup to the subscription manager: a snapshot marks the subscription
 * active and is published to subscribers.
 */
package app.country.repository

import app.alerts.EntitlementSnapshot

class CustomerInfoUpdateBlock(private val repository: SubscriptionManager) {
    // Without an entitlement, the subscription status is checked again
    suspend fun run(info: EntitlementSnapshot?) {
        if (info != null) {
            repository.cachedSubscriptionActive = true
            repository.subscriptionEvents.publish(info)
        } else {
            // If the refresh returns false, nothing changes; otherwise, without an old unlimited
            // plan, a denial is recorded and the current snapshot is cleared.
            val statusRefreshed = repository.refreshSubscriptionStatus()
            if (!statusRefreshed) return
            val hasOldPlan = repository.hasOldUnlimitedPlan()
            if (!hasOldPlan) {
                repository.recordPurchaseDenied()
                repository.subscriptionEvents.current.set(null)
            }
        }
    }
}
