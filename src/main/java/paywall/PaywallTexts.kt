/*
 * Plan descriptions for the paywall, read through AppResources from string resources.
 */
package paywall

import app.ui.util.AppResources
import com.cyrotia.R

/**
 * Read anew on each access.
 */
internal val AppResources.monthlyDescription: String get() = getString(R.string.paywall_monthly_description)

internal val AppResources.yearlyDescription: String get() = getString(R.string.paywall_yearly_description)
