// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package androidx.lifecycle

import viewmodel.CreationData

interface i0_2 {
    fun h(): Any?
}

interface e0_2

interface j {
    fun f(): CreationData
}

class g0_2(val store: Any?, val factory: e0_2, val extras: CreationData)
