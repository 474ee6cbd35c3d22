/*
 * Names one generation of a work spec. Two ids are equal only when both the spec id and the
 * generation match, which suits them as map keys like those checked in hasWorkSpec.
 */
package app.vallevex

class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkGenerationalId) return false

        if (workSpecId != other.workSpecId) return false
        return generation == other.generation
    }

    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        result = 31 * result + generation
        return result
    }

    override fun toString(): String {
        return "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
    }
}
