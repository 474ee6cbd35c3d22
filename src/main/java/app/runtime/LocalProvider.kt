package app.runtime

import androidx.compose.runtime.ProvidableCompositionLocal

/** A composition local whose values come in the app's own types, turned into the local's by [convert]. */
class LocalProvider(private val local: ProvidableCompositionLocal<*>, private val convert: (Any?) -> Any?) {
    @Suppress("UNCHECKED_CAST")
    fun provides(value: Any?): ProvidedValue = ProvidedValue((local as ProvidableCompositionLocal<Any?>) provides convert(value))
}
