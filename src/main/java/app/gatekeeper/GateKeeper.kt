/*
 * Pairs a name with a boolean flag in an immutable value class.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
