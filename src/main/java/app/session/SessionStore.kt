package app.session

import app.alerts.EntitlementSnapshot
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The plan of the current subscription, or null without one; each change is a subscription event.
 * Also known as SubscriptionEvents and SubscriptionEventManager.
 */
class SessionStore {
    val state = MutableStateFlow<EntitlementSnapshot?>(null)

    val events: StateFlow<EntitlementSnapshot?> get() = state

    val subscriptionEvents: StateFlow<EntitlementSnapshot?> get() = state

    val flow: MutableStateFlow<EntitlementSnapshot?> get() = state

    val current: SessionStore get() = this

    fun publish(snapshot: EntitlementSnapshot) {
        state.value = snapshot
    }

    fun set(snapshot: EntitlementSnapshot?) {
        state.value = snapshot
    }
}

typealias SubscriptionEventManager = SessionStore
