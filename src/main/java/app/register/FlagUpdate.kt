/*
 * Returns a copy of the given state with one Boolean set: kind 0 or 1 edits RegisterState, any
 * other kind edits CountryDetailState.
 */
package app.register

import app.presentation.screens.CountryDetailState

class FlagUpdate(val kind: Int, val value: Boolean) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as RegisterState).copy(isConditionAccepted = value)
        1 -> (input as RegisterState).copy(isPrivacyAccepted = value)
        else -> (input as CountryDetailState).copy(isSaved = value)
    }
}
