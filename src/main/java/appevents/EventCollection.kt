package appevents

import app.util.Bitmask
import app.util.PeriodSelectedEvent

/** The Facebook SDK's app events waiting to be sent, by app and token. */
class EventCollection {
    private val states = HashMap<Bitmask, PeriodSelectedEvent>()

    fun keySet(): Set<Bitmask> = states.keys

    fun get(key: Bitmask): PeriodSelectedEvent? = states[key]

    fun put(key: Bitmask, state: PeriodSelectedEvent) {
        states[key] = state
    }
}
