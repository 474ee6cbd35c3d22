package app.graphics

/** A pending update that an owner runs once: [kind] 11 is a modifier-local update of [target]. */
data class Invalidation(val target: Any?, val kind: Int)
