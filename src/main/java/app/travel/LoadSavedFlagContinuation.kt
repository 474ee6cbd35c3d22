/*
 * Stores on the owner whether the purchase reports legacy-plan eligibility.
 */
package app.travel

class LoadSavedFlagContinuation(
    val owner: AddTravelViewModel,
) {
    suspend fun run() {
        owner.eligibleForLegacy = owner.purchase.isEligibleForLegacyPlan()
    }
}
