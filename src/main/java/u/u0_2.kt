// Compose's ScrollState under the name app.family.WhenEnabledSync uses: d is its maximum, a its
// position, each read with o().
package u

import androidx.compose.foundation.ScrollState

typealias u0_2 = ScrollState

class IntReading(private val value: Int) {
    fun o(): Int = value
}

val ScrollState.d: IntReading get() = IntReading(maxValue)

val ScrollState.a: IntReading get() = IntReading(value)
