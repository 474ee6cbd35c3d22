package app.ui.host

/** The owner of a composition's layout tree, with the updates it runs after the next layout. */
class ComposeViewHost {
    @JvmField
    val pendingActions: ArrayList<Any?> = ArrayList()
}
