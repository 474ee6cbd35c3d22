// A spring animation spec with the default damping, stiffness and threshold (mask 7).
package t

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

class U_2(visibilityThreshold: Float?, defaultsMask: Int) {
    val spec: AnimationSpec<Float> = spring(visibilityThreshold = visibilityThreshold)
}
