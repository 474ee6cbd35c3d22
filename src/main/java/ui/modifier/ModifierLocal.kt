package ui.modifier

/** A value that modifier nodes provide to the nodes below them; [defaultFactory] gives it when none does. */
open class ModifierLocal(@JvmField val defaultFactory: () -> Any?)
