/*
 * Suspends until offerings load and returns the current offering's subscription products, or an
 * empty list on error.
 */
package app.country.repository

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlin.coroutines.suspendCoroutine

class FetchOfferingsBlock {
    suspend fun fetch(): Any? = suspendCoroutine { cont ->
        Purchases.sharedInstance.getOfferingsWith(
            onError = PurchaseCallback(cont, 1),
            onSuccess = PurchaseCallback(cont, 2)
        )
    }
}
