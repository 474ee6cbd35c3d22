// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package app.vallevex

import androidx.work.impl.WorkDatabase_Impl

class b_2(val database: WorkDatabase_Impl, val kind: Int)

/** A pool of one digest holder. */
class m_2 {
    private var free: Any? = null

    fun c(): Any = free?.also { free = null } ?: h3.e_2()

    fun q(item: Any) {
        free = item
    }
}

/** The fragment manager of the copy: its parent fragment and the dispatcher of its callbacks. */
class FragmentDispatcher {
    var z: FragmentCopy? = null
    val x: FragmentDispatcher get() = this
    val p: MultiPurposeHandler by lazy { MultiPurposeHandler(this) }
}

class FragmentCopy(private val manager: FragmentDispatcher) {
    fun q(): FragmentDispatcher = manager
}
