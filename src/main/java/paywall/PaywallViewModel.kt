/*
 * Drives the paywall screen, starting with both buttons in their initial state. At creation it
 * fetches the offerings and keeps them. It also fills each button with the formatted price of the
 * product matching the monthly or yearly entitlement. Incoming events are cast to `PaywallEvent`
 * and turned into effects, an idle emission or a repository update. Subscribing looks products up
 * in the fetched list, so a click before fetching finishes produces no effect.
 */
package paywall

import app.alerts.EntitlementSnapshot
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.launch
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.mvi.ViewState
import purchases.PurchaseRepository
import resources.AppResources
import text.matchesId

class PaywallViewModel(
    private val purchaseRepository: PurchaseRepository,
    private val resources: AppResources,
) : BaseViewModel<ViewEvent, ViewState>(BuyState(ButtonStates.Initial, ButtonStates.Initial)) {
    /**
     * Empty until the fetch in `init` completes; `SubscribeClicked` searches this list.
     */
    private var products: List<StoreProduct> = emptyList()

    init {
        viewModelScope.launch {
            val fetchedProducts = purchaseRepository.fetchOfferings()
            products = fetchedProducts
            val monthlyProduct = findFormattedPrice(fetchedProducts, EntitlementSnapshot.MONTH)
            // With no matching product, or no price, the button keeps its initial state.
            if (monthlyProduct != null) {
                updateState { state ->
                    (state as BuyState).copy(
                        monthButtonState = Content(monthlyProduct, resources.monthlyDescription),
                    )
                }
            }
            val yearlyProduct = findFormattedPrice(fetchedProducts, EntitlementSnapshot.YEAR)
            if (yearlyProduct != null) {
                updateState { state ->
                    (state as BuyState).copy(
                        yearButtonState = Content(yearlyProduct, resources.yearlyDescription),
                    )
                }
            }
        }
    }

    override fun handleEvent(event: ViewEvent) {
        // Any event that is not a `PaywallEvent` makes this cast throw.
        when (val paywallEvent = event as PaywallEvent) {
            LoadingState -> {
                emitIdle()
            }
            is SubscribeClicked -> {
                val subscription = products.firstOrNull { product ->
                    product.id.matchesId(paywallEvent.type.productId)
                } ?: return
                launchEffect(SubscribeEffect(subscription))
            }
            is MailClicked -> {
                launchEffect(MailEffect(paywallEvent.mail))
            }
            is SuccessSubscribe -> {
                // The repository update runs in a coroutine, so this returns before it finishes.
                viewModelScope.launch { purchaseRepository.updateCustomerInfo(paywallEvent.info) }
            }
        }
    }

    private fun findFormattedPrice(
        products: List<StoreProduct>,
        type: EntitlementSnapshot,
    ): String? {
        // Takes the first product whose id matches; the result is null when none matches or it has
        // no price.
        val product = products.firstOrNull { it.id.matchesId(type.productId) }
        return product?.let { it.price?.formatted }
    }

    /** The store's answer to a purchase: the new customer info, then the end of the purchase. */
    fun onPurchased(info: CustomerInfo) {
        // Customer info is sent first, and `LoadingState` then makes the view model emit idle.
        send(SuccessSubscribe(info))
        send(LoadingState)
    }
}
