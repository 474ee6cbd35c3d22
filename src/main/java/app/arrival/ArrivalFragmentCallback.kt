/*
 * Routes one callback value from the arrival screen by the action code fixed at construction.
 * Action 0 treats the value as a date pair and sends it as a custom period event. Any other code
 * treats it as a boolean and saves it to preferences.
 */
package app.arrival

import com.cyrotia.presentation.arrival.ArrivalFragment

class ArrivalFragmentCallback(
    private val fragment: ArrivalFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val selection = value as androidx.core.util.Pair<Long, Long>
                fragment.viewModel.sendEvent(
                    CustomPeriodSelectedEvent(
                        startDate = selection.first,
                        endDate = selection.second
                    )
                )
            }

            else -> {
                val forbidden = value as Boolean
                fragment.viewModel.sessionRepository.settings.preferences.edit()
                    .putBoolean("permission_dialog_forbidden", forbidden)
                    .apply()
            }
        }
    }
}
