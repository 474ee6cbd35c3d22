/*
 * Holds a sort period and an onboarding flag, and when invoked on an ArrivalState returns its copy
 * with both replaced.
 */
package app.arrival

import app.alerts.Period
import app.compose.lambda.Lambda1

private class SortPeriodUpdate(
    private val sortPeriod: Period,
    private val shouldShowWantedCountryOnBoarding: Boolean
) : Lambda1 {
    override fun invoke(arg: Any?): Any? {
        val state = arg as ArrivalState
        return state.copy(
            sortPeriod = sortPeriod,
            shouldShowWantedCountryOnBoarding = shouldShowWantedCountryOnBoarding
        )
    }
}
