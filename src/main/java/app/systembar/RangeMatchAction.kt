package app.systembar

import app.vallevex.ValleVex

import gestures.awaitDown
import gestures.awaitRelease

import pointer.Dispatchers
import pointer.Scope

import runtime.LayoutResult

class RangeMatchAction(
    private val store: ValleVex,
    private val stateFlow: LayoutResult,
) {
    private val actions = store.actions

    // Finds the range holding the offset under the press and runs its action once the press is released.
    suspend operator fun invoke(scope: Scope) {
        val completions = scope.awaitDown()
        var actionIndex = 0
        var foundMatch = false

        // actionIndex counts the keys passed before the match, so it relies on keys and values
        // iterating in the same order.
        for (actionId in actions.keys) {
            val state = stateFlow.value
            val resultId = state?.paragraph?.offsetAt(completions.position)

            if (resultId != null && resultId in actionId) {
                foundMatch = true
                break
            }

            actionIndex++
        }

        if (!foundMatch) return
        // When awaitRelease returns null, no action runs.
        val pool = scope.awaitRelease(Dispatchers.Main) ?: return
        actions.values.toList()[actionIndex].invoke()
    }
}
