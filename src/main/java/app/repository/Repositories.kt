package app.repository

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreProduct

/** The user's subscription; SubscriptionManager is the one implementation. */
interface PurchaseRepository {
    suspend fun refreshSubscriptionStatus(): Boolean

    suspend fun isSubscriptionExpired(): Boolean = !refreshSubscriptionStatus()

    suspend fun isEligibleForLegacyPlan(): Boolean

    /** Checks the subscription anew for the user who just signed in. */
    suspend fun reAuth()

    suspend fun fetchOfferings(): List<StoreProduct>

    /** Takes the customer info of a purchase just made. */
    suspend fun updateCustomerInfo(info: CustomerInfo)
}

typealias TravelRepository = domain.TravelRepository

typealias AuthManager = app.country.repository.SubscriptionManager2

typealias ProfileRepository = app.country.repository.NewsRepository
