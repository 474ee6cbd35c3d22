/*
 * Opens settings and sets the shared Purchases offerings to a yearly and a monthly package. It
 * then opens the subscription screen and checks that both prices show, that tapping a price asks
 * the store for that package and that the support address opens a mail intent.
 */
package com.cyrotia.presentation.profile.buy

import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BuyFragmentTest {
    @Test
    fun thePlansShowTheirPricesAndATapAsksTheStoreForThatPlan() {
        val screen = Screen(R.id.setting)
        // The store offers both plans; this is the test's own setting, and the store stand-in still answers unpaid.
        Purchases.sharedInstance.offerings = Offerings(Offering(listOf("year" to "€39.99", "month:monthly" to "€4.99").map { (id, price) ->
            Package(StoreProduct(id, ProductType.SUBS, Price(price)))
        }))
        screen.click("Subscription")
        screen.node("€4.99")
        screen.node("€39.99")

        screen.click("€4.99")
        // The purchase attempt is judged only by the log under the Purchases tag.
        screen.waitFor { ShadowLog.getLogsForTag("Purchases").any { "no purchase of month:monthly" in it.msg } }
        // Unpaid: the customer has no entitlement.
        assertTrue(Purchases.sharedInstance.customerInfo.entitlements.active.isEmpty())
        // Without a purchase the screen stays open.
        assertEquals("buyFragment", screen.destination)
        screen.click("support@cyrotia.example")
        assertEquals("mailto:support@cyrotia.example", screen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.dataString)
    }
}
