// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package L2

import app.vallevex.WorkGenerationalId

class i_2 {
    val a = HashMap<WorkGenerationalId, M2.l_2>()

    fun e(id: WorkGenerationalId): M2.l_2? = a.remove(id)

    fun f(workSpecId: String): List<M2.l_2?> = a.filterKeys { it.toString() == workSpecId }.values.toList()

    fun g(id: WorkGenerationalId): M2.l_2? = a[id]
}
