package app.screens

import androidx.compose.runtime.Composer

/** Draws [content] in the composition of [composer], as DispatchFunction's restart copy calls it. */
fun ComponentScreen(content: J0.g, composer: Composer, changed: Int) = content.a(composer, changed)
