package app.reflect

/** A bound reference to a screen's navigateUp(), called as a () -> Unit. */
interface NavigateUpFunction
