// Stand-in for RevenueCat's Offerings: the packages of products on offer.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?)

class Offering(val availablePackages: List<Package>)

class Package(val product: StoreProduct)

enum class ProductType { SUBS, INAPP }
