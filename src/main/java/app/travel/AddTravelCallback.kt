/*
 * Callback object for the add-travel fragment: mode 0 treats the value as a picked Long timestamp
 * and sends ConfirmEvent; any other mode removes the given back-press callback and sends
 * BackClickEvent.
 */
package app.travel

import androidx.activity.OnBackPressedCallback
import com.cyrotia.presentation.travels.add.AddTravelFragment

class AddTravelCallback(
    private val fragment: AddTravelFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> fragment.run { viewModel.sendEvent(ConfirmEvent(value as Long)) }
            else -> {
                (value as OnBackPressedCallback).remove()
                fragment.run { viewModel.sendEvent(BackClickEvent) }
            }
        }
    }
}
