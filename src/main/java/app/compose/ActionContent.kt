package app.compose

import androidx.compose.runtime.Composer

/** Draws [content] in the composition of [composer], as DispatchFunction's restart copy calls it. */
fun ActionContent(content: G8.b_2, composer: Composer, changed: Int) = content.a(composer, changed)
