package com.cyrotia.presentation.profile.buy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.alerts.EntitlementSnapshot
import app.mvi.ViewEvent
import app.ui.support.UiSupportUtils
import paywall.BuyState
import paywall.PaywallViewModel
import paywall.SubscribeClicked
import paywall.SubscribeEffect

/** The paywall of [vm]'s state; a plan's tap subscribes to it. */
@Composable
fun PaywallScreen(vm: PaywallViewModel) {
    val state by vm.state.collectAsState()
    UiSupportUtils.AppTheme(false) {
        screens.PaywallScreen(state as BuyState) { event ->
            vm.send(if (event is EntitlementSnapshot) SubscribeClicked(event) else event as ViewEvent)
        }
    }
}

/** The store product that the subscribe effect buys. */
internal val SubscribeEffect.product get() = subscription
