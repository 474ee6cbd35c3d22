// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package viewmodel

import java.io.Serializable

interface ResultHandler {
    fun onResult(code: Int, p1: Serializable?)
}

open class CreationData

object EmptyCreationData {
    @JvmField
    val instance = CreationData()
}
