package app.shape

/** The ripple's alpha for the dragged, focused, hovered and pressed states. */
class CornerRadii(val dragged: Float, val focused: Float, val hovered: Float, val pressed: Float)
