package app.util

import ui.modifier.ModifierLocal

/** A provider of modifier locals: which keys it matches and the value it gives for them. */
abstract class ModifierNode {
    abstract fun matches(key: ModifierLocal): Boolean

    abstract fun provide(key: ModifierLocal): Any?
}
