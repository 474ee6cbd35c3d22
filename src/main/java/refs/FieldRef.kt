package refs

/** A reference to a field, unwrapped by UiHelpers.unwrapReference. */
interface FieldRef

/** A field reference that wraps nothing. */
class FieldRefPlain(val name: String) : FieldRef
