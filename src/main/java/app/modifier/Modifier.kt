package app.modifier

/** Compose's Modifier under the name the about screen's compiled lambdas take. */
interface Modifier : androidx.compose.ui.Modifier

/** The empty modifier, as Modifier.Companion is. */
object ModifierCompanion : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, androidx.compose.ui.Modifier.Element) -> R): R = initial

    override fun <R> foldOut(initial: R, operation: (androidx.compose.ui.Modifier.Element, R) -> R): R = initial

    override fun any(predicate: (androidx.compose.ui.Modifier.Element) -> Boolean): Boolean = false

    override fun all(predicate: (androidx.compose.ui.Modifier.Element) -> Boolean): Boolean = true

    override fun then(other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = other
}
