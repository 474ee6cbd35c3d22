// Stand-in for RevenueCat's UpdatedCustomerInfoListener: hears each change of the customer info.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
