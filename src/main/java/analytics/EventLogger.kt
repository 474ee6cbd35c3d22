// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package analytics

interface EventLogger {
    fun logEvent(bundle: android.os.Bundle?)
}
