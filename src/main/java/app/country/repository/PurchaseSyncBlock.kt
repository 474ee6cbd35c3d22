/*
 * Saves one entitlement to the remote database under the purchase key, then removes that key's
 * trips there and migrates travel trips through the subscription manager. An exception in any step
 * skips the steps after it.
 */
package app.country.repository

import com.revenuecat.purchases.EntitlementInfo
import com.cyrotia.data.remote.dto.PurchaseInfoDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.alerts.EntitlementSnapshot

class PurchaseSyncBlock(
    private val repository: SubscriptionManager,
    private val purchaseKey: String,
    private val purchaseInfo: EntitlementSnapshot,
    private val entitlement: EntitlementInfo
) {
    suspend fun run() {
        // Failures are swallowed
        runCatching {
            // Dates are stored as epoch milliseconds, and a missing expiration date stays null.
            val dto = PurchaseInfoDto(
                purchaseId = purchaseInfo.productId,
                purchaseDate = entitlement.originalPurchaseDate.time,
                purchaseEndDate = entitlement.expirationDate?.time,
                purchasePlatform = "android",
            )
            repository.remoteDb.savePurchaseInfo(purchaseKey, dto)
            withContext(Dispatchers.IO) { repository.remoteDb.removeTrips(purchaseKey) }
            repository.migrateTravelTrips()
        }
    }
}
