/*
 * Holds a purchase record and derives its subscription end date: the purchase id is resolved
 * through SubscriptionLookup, and the stored end date, the update date and the purchase date are
 * then tried in that order.
 */
package com.cyrotia.data.remote.dto

import p6.i_2
import purchases.SubscriptionLookup
import app.alerts.EntitlementSnapshot

data class PurchaseInfoDto(
    @get:i_2("purchuaseId")
    val purchaseId: String?,
    @get:i_2("purchuaseDate")
    val purchaseDate: Long,
    @get:i_2("purchaseUpdateDate")
    val purchaseUpdateDate: Long? = null,
    @get:i_2("subscriptionEndDate")
    val purchaseEndDate: Long? = null,
    @get:i_2("denayPurhuaseDate")
    val denyPurchaseDate: Long? = null,
    @get:i_2("purchasePlatform")
    val purchasePlatform: String? = null,
) {

    /**
     * Unlimited for old lifetime purchases; otherwise the stored end date, or one
     * derived from the update date and then from the purchase date.
     */
    fun calculateSubscriptionEndDate(): Long? {
        // Each step runs only when the one before yields null, so with a null purchaseId only
        // purchaseEndDate can be returned, and a lookup that finds nothing gives null unless
        // purchaseEndDate is set.
        return purchaseId
            ?.takeIf {
                SubscriptionLookup.find(it) == EntitlementSnapshot.OLD_UNLIMIT
            }?.let {
                Long.MAX_VALUE
            } ?: purchaseEndDate
        ?: purchaseUpdateDate?.let { updateDate ->
            purchaseId
                ?.let { SubscriptionLookup.find(it) }
                ?.calculateEndDate(updateDate)
        }
        ?: purchaseId
            ?.let { SubscriptionLookup.find(it) }
            ?.calculateEndDate(purchaseDate)
    }
}
