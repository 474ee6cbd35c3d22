// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package functions

interface Transform {
    fun apply(p1: Any?): Any?
}
