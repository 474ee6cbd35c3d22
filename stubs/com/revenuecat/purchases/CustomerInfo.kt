// Stand-in for RevenueCat's CustomerInfo and entitlements: what a customer has paid for.
package com.revenuecat.purchases

import java.util.Date

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo>
        get() = all.filterValues { it.isActive }
}

class EntitlementInfo(
    val identifier: String,
    val productIdentifier: String,
    val latestPurchaseDate: Date,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
) {
    // Active until it expires; one without an expiration date never does.
    val isActive: Boolean
        get() = expirationDate?.after(Date()) ?: true
}
