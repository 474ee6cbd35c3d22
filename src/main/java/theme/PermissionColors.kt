package theme

import androidx.compose.ui.graphics.Color

/** Colours of the permission sheet (app.util.UiHelpers.SettingsDialog and its rows). */
val TextColor = Color(0xFF1B2A41)

val AccentColor = Color(0xFF2F80ED)

val CheckmarkColor = Color(0xFFFFFFFF)
