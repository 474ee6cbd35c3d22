package app.compose.modifier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ui.modifier.ModifierLocal

/**
 * A node of a layout node's modifier chain, as Compose's Modifier.Node: its place in the chain, the
 * kinds it and its children implement, and its layout node.
 */
open class ModifierNodeItem {
    @JvmField
    var self: ModifierNodeItem = this

    @JvmField
    var parent: ModifierNodeItem? = null

    @JvmField
    var child: ModifierNodeItem? = null

    @JvmField
    var kindSet: Int = 0

    @JvmField
    var aggregateChildKindSet: Int = 0

    @JvmField
    var isAttached: Boolean = false

    @JvmField
    var layoutNode: Any? = null
}

/** The key of the modifier-local map. */
object ModifierLocalDefault : ModifierLocal({ null })

/** The map of modifier-local values a node provides, held in snapshot state. */
class ModifierLocalMap {
    @JvmField
    val state: MutableState<ModifierLocalValue?> = mutableStateOf(null)
}

/** The modifier-local values a ModifierLocalMap holds. */
class ModifierLocalValue(val values: Map<ModifierLocal, Any?>)
