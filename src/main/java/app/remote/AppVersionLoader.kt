/*
 * Reads settings/android/appVersion once from the realtime database, returning it as a String, or
 * null when the awaited result isn't an ApiResult or the value isn't a String.
 */
package app.remote

import app.result.ApiResult
import app.vallevex.MultiPurposeHandler
import com.google.firebase.database.FirebaseDatabase

/** Fetches the app version setting from Firebase. One-shot suspend call. */
class AppVersionLoader(
    private val realtimeDatabase: MultiPurposeHandler,
) {
    suspend fun load(): String? {
        val ref = (realtimeDatabase.target as FirebaseDatabase).getReference("settings").child("android").child("appVersion")
        val result = MultiPurposeHandler.awaitTask(ref.get()) as? ApiResult
        return (result?.data?.value as? String)
    }
}
