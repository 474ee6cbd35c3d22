// Stand-in for RevenueCat (com.revenuecat.purchases), a billing service: it answers unpaid, no store is connected, so a purchase ends in an error.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    /** The customer's entitlements: none, until a test's own call sets others. Listeners hear of each change. */
    var customerInfo = CustomerInfo(EntitlementInfos(emptyMap()))
        set(value) {
            field = value
            updatedCustomerInfoListener?.onReceived(value)
        }

    /** The products on offer: none, until a test's own call sets them. */
    var offerings = Offerings(null)

    /** The listener hears the customer info at once and then on each change. */
    fun setUpdatedCustomerInfoListener(listener: UpdatedCustomerInfoListener?) {
        updatedCustomerInfoListener = listener
        listener?.onReceived(customerInfo)
    }

    companion object {
        var logLevel = LogLevel.INFO

        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also {
            instance = it
            log(LogIntent.DEBUG, "Purchases configured for " + (configuration.appUserID ?: "an anonymous user"))
        }
    }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class CacheFetchPolicy { CACHE_ONLY, FETCH_CURRENT, NOT_STALE_CACHED_OR_CURRENT, CACHED_OR_FETCHED }

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(appUserID: String?): Builder = apply { this.appUserID = appUserID }

        fun build(): PurchasesConfiguration = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

class PurchaseParams private constructor(val activity: Activity, val product: StoreProduct) {
    class Builder(private val activity: Activity, private val product: StoreProduct) {
        fun build(): PurchaseParams = PurchaseParams(activity, product)
    }
}

class PurchasesError(val message: String) {
    override fun toString(): String = "PurchasesError(message=$message)"
}

private val logError: (PurchasesError) -> Unit = { log(LogIntent.RC_ERROR, it.message) }

// The customer info is local here, so every fetch policy answers with it.
fun Purchases.getCustomerInfoWith(
    fetchPolicy: CacheFetchPolicy,
    onError: (PurchasesError) -> Unit = logError,
    onSuccess: (CustomerInfo) -> Unit,
) = onSuccess(customerInfo)

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = customerInfo

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = logError,
    onSuccess: (Offerings) -> Unit,
) = onSuccess(offerings)

// No store holds purchases to restore, so syncing leaves the customer info as it is. onSuccess may return a
// value, as the function object EntitlementSyncCoroutine passes does.
fun Purchases.syncPurchasesWith(
    onError: (PurchasesError) -> Unit = logError,
    onSuccess: (CustomerInfo) -> Any?,
) {
    onSuccess(customerInfo)
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { error, _ -> logError(error) },
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) = onError(PurchasesError("The store is not available: no purchase of ${purchaseParams.product.id} can be made"), false)
