// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package applifecycle

interface LifecycleHolder {
    fun teardown()
}

interface StartListener {
    fun onStart()
}

interface ListenerHost {
    fun addListener(p: StartListener)
}

interface ListenerRegistry {
    fun removeListener(p1: StartListener)
}
