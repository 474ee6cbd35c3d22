// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package session

class SessionSettings(val maxCustomExceptionEvents: Int)
