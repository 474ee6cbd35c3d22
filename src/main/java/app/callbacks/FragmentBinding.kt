package app.callbacks

/** The binding of a list row as app.arrival.ClickListener reads it (no job reaches it). */
interface FragmentBinding {
    val root: Any
}
