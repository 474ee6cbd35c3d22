package appevents

import app.util.AccessTokenAppIdPair
import app.util.SessionEventsState

/** The Facebook SDK's app events waiting to be sent, by app and token. */
class EventCollection {
    private val states = HashMap<AccessTokenAppIdPair, SessionEventsState>()

    fun keySet(): Set<AccessTokenAppIdPair> = states.keys

    fun get(key: AccessTokenAppIdPair): SessionEventsState? = states[key]

    fun put(key: AccessTokenAppIdPair, state: SessionEventsState) {
        states[key] = state
    }
}
