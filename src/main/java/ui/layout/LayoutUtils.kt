/*
 * Composes a layout node from a NodeScope and provides geometry helpers over layout coordinates.
 * RenderNode follows the composer's restart-group protocol. It folds the parameter change flags
 * and creates or reuses a node. It writes the scope, context, measure content, locals, modifier
 * and key hash into that node. It then registers a remembered side effect and a restart callback.
 * The other functions read packed 64-bit values with width or x in the high 32 bits and height or
 * y in the low bits. Sizes hold ints and offsets and scales hold floats. They scale sizes, climb
 * to root coordinates and compute bounding boxes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ui.layout

import app.compose.lambda.Lambda2
import app.compose.restart.RestartCall
import app.geometry.Rect
import app.support.applyKeyHash
import app.ui.Modifier
import app.ui.effects.ScopeEffect
import app.ui.materializeModifier
import app.ui.node.LookaheadDelegate
import app.ui.node.NodeCoordinator
import app.ui.node.NodeFactory
import app.ui.node.NodeSetters
import app.ui.util.Composer
import app.ui.util.ComposerDefaults
import app.ui.util.ScopeUpdate
import app.ui.util.rememberContext
import app.ui.util.setNodeValue
import app.ui.util.sideEffect

@JvmField
val DEFAULT_INSTANCE = ArityFunction(4)

fun RenderNode(node: NodeScope, modifier: Modifier, content: Lambda2, composer: Composer, changed: Int) {
    composer.startRestartGroup(-511989831)
    var keyed: Int
    // Each parameter owns two bits of changed: node uses bits 1-2, modifier bits 4-5 and content
    // bits 7-8. When the caller left a parameter's bits at zero, the composer is asked, and 4
    // (changed) or 2 (same) is filled in at that position.
    if ((changed and 6) == 0) {
        keyed = (if (composer.changedInstance(node)) 4 else 2) or changed
    } else {
        keyed = changed
    }
    if ((changed and 0x30) == 0) {
        keyed = keyed or if (composer.changed(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        keyed = keyed or if (composer.changedInstance(content)) 256 else 128
    }
    // The 0x93 mask keeps bit 0 and the low flag bit of each parameter. The result equals 146 only
    // when all three report the same value (2 + 16 + 128) and bit 0 is clear. For example, node,
    // modifier and content all unchanged give keyed 146, so the second argument to shouldExecute
    // is false.
    if (composer.shouldExecute(keyed and 1, (keyed and 0x93) != 146)) {
        val keyed2 = composer.compoundKeyHash
        val context = rememberContext(composer)
        val materialized = materializeModifier(composer, modifier)
        val locals = composer.currentLocals()
        val factory = NodeFactory
        // A new node is created only while the composer is inserting; otherwise the node already
        // at this position is reused and updated by the setters below.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Pushes scope, remembered context, measure content, locals and the materialized modifier
        // into the current node, in this order.
        setNodeValue(node.scopeSetter, composer, node)
        setNodeValue(node.contextSetter, composer, context)
        setNodeValue(node.measureSetter, composer, content)
        setNodeValue(NodeSetters.localsSetter, composer, locals)
        setNodeValue(NodeSetters.modifierSetter, composer, materialized)
        val keyHashSetter = NodeSetters.keyHashSetter
        // The key hash is written on first insertion, or when the remembered value differs from
        // the current compound key hash.
        if (composer.inserting || composer.rememberedValue() != keyed2) {
            applyKeyHash(keyed2, composer, keyed2, keyHashSetter)
        }
        composer.endGroup(true)
        // Both branches open and close a replace group under distinct keys, so the group structure
        // is present whether or not the effect is registered.
        if (!composer.skipping) {
            composer.startReplaceGroup(-26326018)
            val invalid = composer.changedInstance(node)
            var effect = composer.rememberedValue()
            // A new ScopeEffect is built when the node instance changed or nothing is remembered
            // yet, and it is stored so later passes reuse it.
            if (invalid || effect === ComposerDefaults.EMPTY) {
                effect = ScopeEffect(node, 10)
                composer.updateRememberedValue(effect)
            }
            sideEffect(effect as () -> Unit, composer)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-26267397)
            composer.endGroup(false)
        }
    } else {
        composer.skipToGroupEnd()
    }
    // When endRestartGroup returns an update scope, it receives a RestartCall holding the same
    // node, modifier, content and changed flags, so this call can be replayed with its original
    // arguments.
    val consume: ScopeUpdate? = composer.endRestartGroup()
    if (consume != null) {
        consume.updateBlock = RestartCall(node, modifier, content, changed, 7)
    }
}

// Sizes are packed as two 32-bit float halves: width in the high bits, height in the low bits.
fun minScaleFactor(wh1: Long, wh2: Long): Float {
    // Returns the smaller of the width ratio and height ratio of wh2 to wh1. For example, wh1
    // (100, 50) and wh2 (200, 75) give min(2.0, 1.5) = 1.5. A zero in wh1 yields infinity or NaN.
    return Math.min(Float.fromBits((wh2 shr 32).toInt()) / Float.fromBits((wh1 shr 32).toInt()),
            Float.fromBits((wh2 and 0xffffffffL).toInt()) / Float.fromBits((wh1 and 0xffffffffL).toInt()))
}

/**
 * With a parent, returns the parent's bounding box of these coordinates. A root instead spans from
 * the origin to its own int size, so width 300 and height 200 give Rect(0, 0, 300, 200).
 */
fun getLocalBounds(layoutCoordinates: Coordinates): Rect {
    val parent = layoutCoordinates.parentCoordinates
    if (parent != null) {
        return parent.localBoundingBoxOf(layoutCoordinates, true)
    }
    return Rect(0.0f, 0.0f, (layoutCoordinates.size shr 32).toInt().toFloat(),
            (layoutCoordinates.size and 0xffffffffL).toInt().toFloat())
}

// Clips the bounds to the root size, then maps the four corners through the root.
fun getBoundingBoxInRoot(layoutCoordinates: Coordinates): Rect {
    val root = getRootCoordinates(layoutCoordinates)
    val width = (root.size shr 32).toInt().toFloat()
    val height = (root.size and 0xffffffffL).toInt().toFloat()
    val localBounds = root.localBoundingBoxOf(layoutCoordinates, true)
    // Each edge is clamped into [0, width] or [0, height] of the root. For example, a root of 100
    // by 80 with local bounds (-10, 20, 50, 90) gives (0, 20, 50, 80).
    var left = localBounds.left
    if (left < 0.0f) {
        left = 0.0f
    }
    if (left > width) {
        left = width
    }
    var top = localBounds.top
    if (top < 0.0f) {
        top = 0.0f
    }
    if (top > height) {
        top = height
    }
    var right = localBounds.right
    if (right < 0.0f) {
        right = 0.0f
    }
    if (right > width) {
        right = width
    }
    var bottom = localBounds.bottom
    if (bottom < 0.0f) {
        bottom = 0.0f
    }
    if (bottom > height) {
        bottom = height
    }
    // A box clamped to zero width or height, such as one lying wholly outside the root, returns
    // Rect.EMPTY without any transform.
    if (left == right || top == bottom) {
        return Rect.EMPTY
    }
    // Each corner is packed with x bits high and y bits low. After transforming, the minimum and
    // maximum of the four x and four y values give an axis-aligned box even when the transform
    // rotates or flips.
    val topLeft = root.transformPosition((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
    val topRight = root.transformPosition((right.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
    val bottomRight = root.transformPosition((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL))
    val bottomLeft = root.transformPosition((left.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL))
    val x1 = Float.fromBits((topLeft shr 32).toInt())
    val x2 = Float.fromBits((topRight shr 32).toInt())
    val x3 = Float.fromBits((bottomLeft shr 32).toInt())
    val x4 = Float.fromBits((bottomRight shr 32).toInt())
    val minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)))
    val maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)))
    val y1 = Float.fromBits((topLeft and 0xffffffffL).toInt())
    val y2 = Float.fromBits((topRight and 0xffffffffL).toInt())
    val y3 = Float.fromBits((bottomLeft and 0xffffffffL).toInt())
    val y4 = Float.fromBits((bottomRight and 0xffffffffL).toInt())
    val minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)))
    val maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)))
    return Rect(minX, minY, maxX, maxY)
}

/**
 * Climbs parentCoordinates to the top. If that top is a NodeCoordinator, it follows wrappedBy to
 * the outermost wrapper; any other coordinate type is returned as found.
 */
fun getRootCoordinates(layoutCoordinates: Coordinates): Coordinates {
    var current = layoutCoordinates
    var parent = current.parentCoordinates
    while (parent != null) {
        current = parent
        parent = current.parentCoordinates
    }
    val coordinator = current as? NodeCoordinator ?: return current
    var outer = coordinator
    var next = coordinator.wrappedBy
    while (next != null) {
        outer = next
        next = outer.wrappedBy
    }
    return outer
}

/**
 * Walks up while the parent node has a lookahead root, jumping to that root each time. It returns
 * the lookahead delegate of the final node's outer coordinator, and the cast and !! throw if that
 * coordinator is not a NodeCoordinator or has no delegate.
 */
fun getLookaheadRoot(consume: LookaheadDelegate): LookaheadDelegate {
    var node = consume.coordinator.layoutNode
    while (node.parent?.lookaheadRoot != null) {
        node = node.parent!!.lookaheadRoot!!
    }
    return (node.nodes.outerCoordinator as NodeCoordinator).lookaheadDelegate!!
}

/**
 * Multiplies the two packed float pairs component by component, so (2, 3) times (10, 4) packs (20,
 * 12).
 */
fun multiplyScale(wh1: Long, wh2: Long): Long {
    val width1 = Float.fromBits((wh1 shr 32).toInt())
    val width = Float.fromBits((wh2 shr 32).toInt()) * width1
    val height1 = Float.fromBits((wh1 and 0xffffffffL).toInt())
    val height = Float.fromBits((wh2 and 0xffffffffL).toInt()) * height1
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
