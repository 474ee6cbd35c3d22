// Types the library copies in auth.AuthRepository name (no job reaches them): only the members called.
package com.revenuecat.purchases.common

import keys.KeyHolder

/** The queued write of a KeyHolder's pending change; it ends the pending state. */
class a_2(private val holder: KeyHolder, private val kind: Int) : Runnable {
    override fun run() {
        holder.pendingTask.set(null)
    }
}
