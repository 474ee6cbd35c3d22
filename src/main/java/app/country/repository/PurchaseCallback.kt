/*
 * A single callback type for SDK results whose behaviour is picked by kind. target must be a
 * Continuation for kinds 0 to 2 and a LoadingState or null otherwise, or the cast fails.
 */
package app.country.repository

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreProduct
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import state.LoadingState

/**
 * [kind] 0: customer info error, 1: offerings error, 2: offerings loaded,
 * otherwise: sets the loading flag of [target]
 */
class PurchaseCallback(var target: Any? = null, private val kind: Int = 3) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val error = p1 as PurchasesError
                val cont = target as Continuation<Any?>
                // The SDK error is reduced to its message, so the caller's exception carries no
                // error code.
                cont.resumeWithException(Exception(error.message))
            }
            1 -> (target as Continuation<Any?>).resume(emptyList<StoreProduct>())
            2 -> {
                val offerings = p1 as Offerings
                val packages = offerings.current?.availablePackages
                // Only subscription products are kept, and a missing current offering yields an
                // empty list. Example: one SUBS and one INAPP package resume with one product.
                val products = packages?.map { it.product }?.filter { it.type == ProductType.SUBS }
                val cont = target as Continuation<Any?>
                cont.resume(products.orEmpty())
            }
            else -> {
                // A null target ignores the flag, and a non-Boolean argument fails the cast.
                val isLoading = p1 as Boolean
                (target as LoadingState?)?.isLoading = isLoading
            }
        }
    }
}
