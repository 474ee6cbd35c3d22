package app.reflect

/** A bound reference to a screen's navigateUp(). */
interface NavigateUpFunction : () -> Unit
