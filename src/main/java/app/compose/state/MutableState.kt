/*
 * Holds one Compose snapshot state, so reads and writes go through the snapshot system;
 * Bitmask.mutableStateOf creates one.
 */
package app.compose.state

/** A snapshot state holder, as Compose's MutableState. */
class MutableState(initial: Any?) {
    private val state = androidx.compose.runtime.mutableStateOf(initial)

    fun getValue(): Any? = state.value

    fun setValue(value: Any?) {
        state.value = value
    }
}

object Bitmask {
    @JvmStatic
    fun mutableStateOf(initial: Any?): MutableState = MutableState(initial)
}
