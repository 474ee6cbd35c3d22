// Stand-in for RevenueCat's StoreProduct, Price and StoreTransaction: a product of the store, its price, a purchase.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

class StoreProduct(val id: String, val type: ProductType, val price: Price)

class Price(val formatted: String)

class StoreTransaction(val productIds: List<String>)
