// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package shared

class NamedFactory(val name: String, val kind: Int, val component: registry.ComponentSpec)
