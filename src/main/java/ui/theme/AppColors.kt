package ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    /** Text on light surfaces. */
    val textDark = Color(0xFF212121)

    /** Text on dark backgrounds. */
    val textLight = Color(0xFFFFFFFF)
}
