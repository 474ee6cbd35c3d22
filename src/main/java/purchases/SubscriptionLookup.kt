/*
 * Looks up the entitlement for a store product id, which may be null.
 */
package purchases

import app.alerts.EntitlementSnapshot

object SubscriptionLookup {
    @JvmStatic
    fun find(productId: String): EntitlementSnapshot? = EntitlementSnapshot.fromProductId(productId)
}
