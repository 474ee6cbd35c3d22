package platform

/** The view that owns a composition, with its focus owner. */
interface ComposeViewHost {
    val focusOwner: Any?
}
