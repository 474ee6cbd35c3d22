// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package app.mapping

interface ValueSupplier {
    fun supply(): Any?
}

object FlagStore {
    @JvmField
    val flags = HashMap<String, Any?>()
}
