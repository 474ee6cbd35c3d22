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

    /** The device's push token, as last stored. */
    fun getPushToken(): String? = preferences.getString("push_token", null)

    fun savePushToken(token: String) = preferences.edit().putString("push_token", token).apply()

    private companion object {
        const val KEY = "pending_route"
    }
}
