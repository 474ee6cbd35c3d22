package wrappers

import refs.FieldRef

/** A field reference that wraps another one. */
class ModifierWrapper(val inner: FieldRef) : FieldRef
