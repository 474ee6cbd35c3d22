/*
 * Turns the SDK's callback-based customer-info request into a suspending call.
 */
package app.country.repository

import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlin.coroutines.suspendCoroutine

class FetchCustomerInfoBlock(
    private val repository: SubscriptionManager
) {
    /**
     * The cache policy accepts cached info unless it is stale. Errors resume with an exception
     * carrying the SDK message, and success goes through CustomerInfoCallback.
     */
    suspend fun fetch(): CustomerInfo = suspendCoroutine { cont ->
        Purchases.sharedInstance.getCustomerInfoWith(
            CacheFetchPolicy.NOT_STALE_CACHED_OR_CURRENT,
            PurchaseCallback(cont, 0),
            CustomerInfoCallback(repository, cont)
        )
    }
}
