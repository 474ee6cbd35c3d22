package app.ui

import androidx.compose.ui.materialize

/** Compose's Modifier under the name ui.layout.RenderNode uses. */
typealias Modifier = androidx.compose.ui.Modifier

/** Resolves the composed parts of [modifier] in the current composition. */
fun materializeModifier(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier =
    composer.materialize(modifier)
