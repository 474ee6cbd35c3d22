package velbero.apply

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// Typography's styles and the bold weight under the names the apply screen uses.
internal val Typography.b: TextStyle get() = h2
internal val Typography.c: TextStyle get() = h3
internal val Typography.i: TextStyle get() = body1
internal val Typography.j: TextStyle get() = body2
internal val FontWeight.Companion.t: FontWeight get() = Bold
