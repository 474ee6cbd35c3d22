// The interface the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) implement: only the member they call.
package app.mapping

interface ValueSupplier {
    fun supply(): Any?
}
