/*
 * Reports analytics events and mirrors per-user statistics to a remote database, writing each
 * value only when it differs from the copy cached in preferences. logEvent converts the event map
 * into a bundle for FirebaseAnalytics. The update methods and syncAppInfo look up the user id,
 * skip the work when there is none, cache the new value in prefs and then write it under the
 * user's node. The platform marker is the exception: ActionRunner kind 0 caches it from a success
 * listener on the remote write.
 */
package app.support

import android.content.Context

import app.arrival.MultiLambda
import app.vallevex.MultiPurposeHandler

import collectionutil.CollectionUtils

import com.google.firebase.analytics.FirebaseAnalytics

import common.DatabasePaths

import database.DatabaseRef

import java.util.Locale

import listeners.SuccessListenerAdapter

import storage.PreferenceStore

import workruntime.BundleBuilder

/**
 * Sends analytics events and mirrors user statistics to the remote database.
 */
class UserStatistics(
    val prefs: PreferenceStore,
    val userIdProvider: PreferenceStore,
    val firestoreProvider: MultiPurposeHandler,
    context: Context
) : Analytics {
    /**
     * Obtained once per instance from the context passed to the constructor.
     */
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Copies the map entries into pairs in iteration order and hands them to BundleBuilder; an
     * empty map gives an empty bundle, and a single entry uses a one-item list.
     */
    override fun logEvent(eventName: String, eventData: Map<String, Any>) {
        val pairs = if (eventData.isEmpty()) {
            emptyList<Pair<String, Any>>()
        } else {
            val iterator = eventData.entries.iterator()
            if (!iterator.hasNext()) {
                emptyList<Pair<String, Any>>()
            } else {
                val firstEntry = iterator.next()
                if (!iterator.hasNext()) {
                    CollectionUtils.singleItemList(Pair(firstEntry.key, firstEntry.value))
                } else {
                    // With two or more entries, the list is presized to the map size and filled
                    // with the first entry plus the rest of the iterator.
                    val result = ArrayList<Pair<String, Any>>(eventData.size)
                    result.add(Pair(firstEntry.key, firstEntry.value))
                    do {
                        val entry = iterator.next()
                        result.add(Pair(entry.key, entry.value))
                    } while (iterator.hasNext())
                    result
                }
            }
        }
        val pairArray = pairs.toTypedArray()
        val bundle = BundleBuilder.build(*pairArray)
        analytics.logEvent(eventName, bundle)
    }

    /**
     * With no user id, nothing is cached or sent; sending the same date string twice stops at the
     * comparison, so no second remote write happens.
     */
    override fun updateLastChangeTripsDate(currentDateTime: String) {
        val userId = userIdProvider.userId() ?: return
        val previousValue = prefs.preferences.getString("last_change_trips_date", null)
        if (currentDateTime == previousValue) return
        prefs.preferences.edit().putString("last_change_trips_date", currentDateTime).apply()
        val firestore = firestoreProvider.target as DatabaseRef
        DatabasePaths.path(firestore, "users", userId, "statistics", "android").child("lastChangeTripsDate").setValue(currentDateTime)
    }

    override fun updateLastLocation(location: String) {
        val userId = userIdProvider.userId() ?: return
        val previousValue = prefs.preferences.getString("last_location", null)
        if (location == previousValue) return
        prefs.preferences.edit().putString("last_location", location).apply()
        // Only the remote copy is uppercased with the root locale, while the cache keeps the raw
        // value; for example, "de" is cached as "de" and sent as "DE".
        val uppercased = location.uppercase(Locale.ROOT)
        val firestore = firestoreProvider.target as DatabaseRef
        DatabasePaths.path(firestore, "users", userId, "statistics", "android").child("lastLocation").setValue(uppercased)
    }

    override fun updateLastLocationDate(currentDateTime: String) {
        val userId = userIdProvider.userId() ?: return
        val previousValue = prefs.preferences.getString("last_location_date", null)
        if (currentDateTime == previousValue) return
        prefs.preferences.edit().putString("last_location_date", currentDateTime).apply()
        val firestore = firestoreProvider.target as DatabaseRef
        DatabasePaths.path(firestore, "users", userId, "statistics", "android").child("lastLocationDate").setValue(currentDateTime)
    }

    /**
     * Runs four independent checks, each rereading the user id and skipping itself when there is
     * none: entry date, app version, platform marker and system language.
     */
    override fun syncAppInfo(currentDateTime: String) {
        val userId = userIdProvider.userId()
        val firestore = firestoreProvider.target as DatabaseRef

        if (userId != null) {
            val prefsHelper = prefs.preferences
            val lastSyncedDate = prefsHelper.getString("enter_in_app_date", null)
            if (currentDateTime != lastSyncedDate) {
                prefsHelper.edit().putString("enter_in_app_date", currentDateTime).apply()
                firestore.reference("users").child(userId).child("statistics").child("android")
                    .child("enterInAppDate").setValue(currentDateTime)
            }
        }

        val versionUserId = userIdProvider.userId()
        if (versionUserId != null) {
            val prefsHelper = prefs.preferences
            val lastSyncedVersion = prefsHelper.getString("app_version", null)
            // The write happens while the cache lacks "1.16.0", such as on first run, and is
            // skipped once that value is stored.
            if ("1.16.0" != lastSyncedVersion) {
                prefsHelper.edit().putString("app_version", "1.16.0").apply()
                firestore.reference("users").child(versionUserId).child("details").child("android")
                    .child("version").setValue("1.16.0")
            }
        }

        val platformUserId = userIdProvider.userId()
        if (platformUserId != null) {
            val prefsHelper = prefs.preferences
            val hasPlatformSent = prefsHelper.getBoolean("has_platform_sent", false)
            // Unlike the other checks, nothing is cached here before the write; the flag is set
            // only through the success listener, so each call repeats the write until that
            // listener has run.
            if (!hasPlatformSent) {
                firestore.reference("users").child(platformUserId).child("platformAndroid").setValue("yes")
                    .addOnSuccessListener(
                        SuccessListenerAdapter(
                            MultiLambda(ActionRunner(this, 0), 22), 5
                        )
                    )
            }
        }

        val languageUserId = userIdProvider.userId()
        if (languageUserId != null) {
            val prefsHelper = prefs.preferences
            val lastSyncedLanguage = prefsHelper.getString("system_language_sent", null)
            // Only the language code of the default locale is compared and sent, for example "en"
            // for any English locale regardless of region.
            val systemLanguage = Locale.getDefault().language
            if (systemLanguage != lastSyncedLanguage) {
                prefsHelper.edit().putString("system_language_sent", systemLanguage).apply()
                DatabasePaths.path(firestore, "users", languageUserId, "details", "android")
                    .child("userSystemLanguage").setValue(systemLanguage)
            }
        }
    }
}
