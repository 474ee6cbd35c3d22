/*
 * Lets code provide Material composition locals in the app's own types: each LocalProvider pairs a
 * local with the converter that provides applies to the value. The file-wide opt-in covers the
 * experimental ripple configuration API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.material

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color
import app.runtime.LocalProvider
import app.shape.CornerRadii

/** The ripple of clickable content: its colour and its alpha per state. */
class BorderStyle(val color: Long, val radii: CornerRadii) {
    /**
     * Built anew on each read: the packed Long becomes a Compose Color, and the four alphas fill
     * RippleAlpha's positional parameters in that order.
     */
    val configuration: RippleConfiguration
        get() = RippleConfiguration(
            Color(color.toULong()),
            RippleAlpha(radii.dragged, radii.focused, radii.hovered, radii.pressed)
        )
}

object LocalBorder {
    @JvmField
    val localBorder = LocalProvider(LocalRippleConfiguration) { (it as BorderStyle).configuration }
}

/** The content colour, given as an app.graphics.Color. */
object ShapeTokens {
    @JvmField
    val localShapes = LocalProvider(LocalContentColor) { (it as app.graphics.Color).color }
}

/** The content alpha. */
object DensityScale {
    @JvmField
    val localDensity = LocalProvider(LocalContentAlpha) { it }
}
