// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package clock

interface TimeSource {
    fun currentTimeMillis(): Long
}
