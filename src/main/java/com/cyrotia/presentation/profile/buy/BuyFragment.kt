/*
 * Shows the paywall screen and carries out its view model's effects. A subscribe effect starts a
 * store purchase, and the customer info is passed back to the same view model. A mail effect is
 * handed to the context's email helper.
 */
package com.cyrotia.presentation.profile.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import dagger.hilt.android.AndroidEntryPoint
import app.mvi.BaseMviFragment
import app.mvi.UiEffect
import paywall.MailEffect
import paywall.PaywallEffect
import paywall.PaywallViewModel
import paywall.SubscribeEffect
import ui.setContent
import util.email

@AndroidEntryPoint
class BuyFragment : BaseMviFragment() {

    override val viewModel: PaywallViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContent {
            PaywallScreen(vm = viewModel)
        }
    }

    override fun handleEffect(effect: UiEffect) {
        // The cast throws for any effect that is not a PaywallEffect. Only a success callback is
        // given to purchaseWith, so onPurchased runs only after a completed purchase.
        // requireActivity throws if the fragment is not attached.
        when (val e = effect as PaywallEffect) {
            is SubscribeEffect -> Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(requireActivity(), e.product).build()
            ) { _, customerInfo ->
                viewModel.onPurchased(customerInfo)
            }

            is MailEffect -> requireContext().email(e.mail)
        }
    }

}
