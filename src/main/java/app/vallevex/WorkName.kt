/*
 * Holds a name together with a work spec id that may be null.
 */
package app.vallevex

class WorkName(
    val name: String,
    val workSpecId: String?
)
