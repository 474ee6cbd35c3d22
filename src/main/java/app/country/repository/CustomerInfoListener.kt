/*
 * Writes each customer-info update reported by the purchases SDK into the subscription manager's
 * shared flow, replacing the previous value.
 */
package app.country.repository

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

class CustomerInfoListener(private val repository: SubscriptionManager): UpdatedCustomerInfoListener {
    override fun onReceived(customerInfo: CustomerInfo) {
        repository.customerInfoFlow.value = customerInfo
    }
}
