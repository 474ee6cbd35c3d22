/*
 * Converts between ARGB ints and Compose's packed colour values, composites colours and reads
 * alpha, rebuilding a Compose Color each time.
 */
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb

/** Compose colour maths on packed colour values. */
object ColorUtils {
    /**
     * Color.value is a ULong, and toLong keeps its 64 bits, which toULong restores.
     */
    fun fromArgb(argb: Int): Long = Color(argb).value.toLong()

    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** [foreground] painted over [background]. */
    fun compositeOver(foreground: Long, background: Long): Long =
        Color(foreground.toULong()).compositeOver(Color(background.toULong())).value.toLong()

    /**
     * Each component must lie within the colour space's range, or Compose's Color throws.
     */
    fun fromComponents(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long =
        Color(red, green, blue, alpha, colorSpace).value.toLong()
}

object ColorValue {
    fun alpha(color: Long): Float = Color(color.toULong()).alpha
}
