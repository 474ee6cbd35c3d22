package app.session

import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells the repositories that the user signed out, so they drop what they cached for them. */
class LogoutManager {
    val logouts = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val logoutEvents: MutableSharedFlow<Unit> get() = logouts

    fun logout() {
        logouts.tryEmit(Unit)
    }
}
