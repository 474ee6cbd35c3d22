/*
 * Provides one two-argument callback type whose kind picks the job: a fragment-result handler, two
 * text searches, two composable renderers and two subscription listeners. Each branch casts
 * target, p1 and p2 to the types its job expects and returns Unit, except the search kinds, which
 * return an index and length pair or null. Kind 0 feeds the arrival view model, kind 4 the paywall
 * view model, and every kind above 4 writes the subscription manager's customer info. The file
 * suppression lets the Compose branches call updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.arrival

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.alerts.CountryEntity
import app.compose.ActionContent
import app.screens.ComponentScreen
import app.country.repository.SubscriptionManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.cyrotia.presentation.arrival.ArrivalFragment
import com.cyrotia.presentation.profile.buy.BuyFragment
import paywall.LoadingState
import paywall.SuccessSubscribe

/** Two-argument callback shared by several places; [kind] selects what it does. */
class DispatchFunction(
    val target:Any,
    val kind:Int
) : (Any?, Any?) -> Any? {
    // The middle argument is not used.
    constructor(target:Any, marker:Int, kind:Int) : this(target, kind)

    /**
     * The caller must pass arguments that match the kind; a mismatch throws ClassCastException,
     * and any kind outside 0 to 5 falls to the subscription branch.
     */
    override fun invoke(p1:Any?, p2:Any?):Any? =
        when (kind) {
            0 -> {
                // Kind 0 takes a request key and a result Bundle; the key is cast but not read.
                val requestKey = p1 as String
                val result = p2 as Bundle
                val countryEntity =
                    result.getParcelable<CountryEntity>("country_selection_event")
                // A result without a CountryEntity under "country_selection_event" is ignored, so
                // no event is sent.
                if (countryEntity != null) {
                    (target as ArrivalFragment).viewModel
                        .event(
                            WantedCountrySelected(countryEntity)
                        )
                }
                Unit
            }
            1 -> {
                val charSequence = p1 as CharSequence
                val startIndex = p2 as Int
                val charArray = target as CharArray
                // Kind 1 searches case-sensitively for any of the target's chars from startIndex.
                // For example, "a,b" with [','] from 0 yields 1 to 1, because a char match is
                // always one long.
                val index = charSequence.indexOfAny(charArray, startIndex, false)
                if (index >= 0) 
                    index to 1 
                else 
                    null
            }
            2 -> {
                // Finds the first of the strings at or after the start index; yields its index and length.
                val charSequence = p1 as CharSequence
                val startingIndex = p2 as Int
                val strings = target as List<String>
                val indexedValue: Pair<Int, String>? =
                    if (strings.size == 1) {
                        val string = strings.single()
                        val index = charSequence.indexOf(string, startingIndex, false)
                        if (index >= 0) index to string else null
                    } else {
                        // A negative start is clamped to 0, and the range ends at length
                        // inclusive, so every possible start position is tried.
                        val range = startingIndex.coerceAtLeast(0)..charSequence.length
                        var match: Pair<Int, String>? = null
                        if (charSequence is String) {
                            for (index in range) {
                                val matching = strings
                                    .firstOrNull { it.regionMatches(0, charSequence, index, it.length, false) }
                                if (matching != null) {
                                    match = index to matching
                                    break
                                }
                            }
                        } else {
                            for (index in range) {
                                val matching = strings
                                    .firstOrNull { it.regionMatches(0, charSequence, index, it.length, false) }
                                if (matching != null) {
                                    match = index to matching
                                    break
                                }
                            }
                        }
                        match
                    }
                // The matched string is reduced to its length, giving the same index and length
                // shape as kind 1.
                indexedValue?.let { it.first to it.second.length }
            }
            3 -> { 
                val composer = p1 as Composer
                p2 as Int
                // Kind 3 renders ActionContent with the given composer; the incoming int is cast
                // but replaced by updateChangedFlags(1).
                ActionContent(target as G8.b_2, composer, updateChangedFlags(1))
                Unit
            }
            4 -> { 
                p1 as StoreTransaction?
                val info = p2 as CustomerInfo
                // Kind 4 reacts only when at least one RevenueCat entitlement is active; the
                // transaction, possibly null, is ignored.
                if (!info.entitlements.active.isEmpty()) {
                    val fragment = target as BuyFragment
                    fragment
                        .paywallViewModel
                        .send(SuccessSubscribe(info)) 
                    // The loading state is sent after the success message, in that order, on each
                    // purchase with active entitlements.
                    fragment
                        .paywallViewModel
                        .send(LoadingState)                        
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                p2 as Int
                // Kind 5 renders ComponentScreen the same way as kind 3.
                ComponentScreen(target as J0.g, composer, updateChangedFlags(1))
                Unit
            }
            else -> { 
                // The customer info replaces the manager's current value; the Boolean argument is
                // cast but not used.
                val info = p1 as CustomerInfo
                p2 as Boolean
                (target as SubscriptionManager).customerInfoFlow.value = info
                Unit
            }
        }
}
