package dragdrop

import nodes.ModifierNodeState

/** A drag-and-drop target node: its node state and size (integer width and height packed). */
class DropTargetNode(val node: ModifierNodeState, val size: Long)
