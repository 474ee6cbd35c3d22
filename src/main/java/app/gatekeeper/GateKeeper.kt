package app.gatekeeper

/**
 * A GateKeeper decision: the gate's name and whether it is on.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
