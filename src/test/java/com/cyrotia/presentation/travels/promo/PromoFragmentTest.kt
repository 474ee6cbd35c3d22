/*
 * Opens the promo screen, checks its offer text, taps Close, and waits until the location
 * destination is current.
 */
package com.cyrotia.presentation.travels.promo

import com.cyrotia.R
import com.cyrotia.presentation.main.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromoFragmentTest {
    @Test
    fun closeLeavesTheOffer() {
        val screen = Screen(R.id.promoFragment)
        screen.node("Try every feature with a subscription")
        screen.click("Close")
        // This waits for the destination instead of checking it at once, because the move away
        // need not be immediate.
        screen.waitFor { screen.destination == "location" }
    }
}
