// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package s6

import java.util.concurrent.Executor

interface u_2 {
    fun c(fish: String?, storageDoc: String?)
}

class x_2(val i: Executor)
