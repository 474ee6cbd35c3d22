// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package cache

interface CacheWriter {
    fun write(file: java.io.File): Boolean
}

interface CacheListener {
    fun onEvent(result: eventdata.EventData?)
}
