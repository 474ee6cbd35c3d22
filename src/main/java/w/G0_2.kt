// ScrollState.animateScrollBy under the name app.family.WhenEnabledSync uses.
package w

import androidx.compose.foundation.gestures.animateScrollBy
import t.U_2
import u.u0_2

object G0_2 {
    suspend fun a(state: u0_2, by: Int, spec: U_2): Float = state.animateScrollBy(by.toFloat(), spec.spec)
}
