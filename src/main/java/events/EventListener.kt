// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package events

interface EventListener {
    fun onResult(code: Int, p1: java.io.Serializable?)
}
