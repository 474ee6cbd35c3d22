// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package graphics

class GradientBrush(val stops: List<Float>, val start: Long, val end: Long)
