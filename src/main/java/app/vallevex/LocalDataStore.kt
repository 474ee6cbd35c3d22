package app.vallevex

import android.content.SharedPreferences

/** The screen a notification asked for while the user was signed out, kept until it is shown. */
class LocalDataStore(private val preferences: SharedPreferences) {
    fun getPendingId(): String? = preferences.getString(KEY, null)

    fun readPendingRoute(): String? = getPendingId()

    /** Forgets [id] once it is applied; a newer pending id stays. */
    fun applyPendingId(id: String) {
        if (getPendingId() == id) preferences.edit().remove(KEY).apply()
    }

    fun clearPendingRoute(route: String) = applyPendingId(route)

    private companion object {
        const val KEY = "pending_route"
    }
}
