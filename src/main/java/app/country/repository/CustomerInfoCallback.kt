/*
 * Receives customer info for a suspended fetch, writes it to the subscription manager's shared
 * flow and resumes the waiting coroutine with it.
 */
package app.country.repository

import com.revenuecat.purchases.CustomerInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CustomerInfoCallback(
    private val repository: SubscriptionManager,
    private val continuation: Continuation<CustomerInfo>
) : (Any?) -> Unit {
    
    override fun invoke(customerInfo: Any?) {
        val info = customerInfo as CustomerInfo
        repository.customerInfoFlow.value = info
        continuation.resume(info)
    }
}
