package app.gatekeeper

/**
 * Модель решения для GateKeeper.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
