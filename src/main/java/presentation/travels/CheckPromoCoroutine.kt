/*
 * Refreshes subscription status and navigates to a fixed destination when it returns false.
 */
package presentation.travels

import androidx.navigation.ActionOnlyNavDirections

suspend fun TravelsViewModel.checkPromoCoroutine() {
    val isPromoActive = purchaseRepository.refreshSubscriptionStatus()
    if (!isPromoActive) {
        navigate(ActionOnlyNavDirections(2131361880))
    }
}
