/*
 * Exposes Compose's sRGB color space under the name standard.
 */
package colorspace

object ColorSpaces {
    val standard = androidx.compose.ui.graphics.colorspace.ColorSpaces.Srgb
}
