// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package stacktrace

interface TrimmingStrategy {
    fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?>
}
