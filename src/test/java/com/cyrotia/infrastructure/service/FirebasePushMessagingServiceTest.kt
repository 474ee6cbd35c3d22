/*
 * Drives FirebasePushMessagingService with data messages and reads the posted notifications
 * through Robolectric's NotificationManager shadow. The app, notifications and service are
 * getters, so each use builds a fresh service and reads the current shadow. The tests cover which
 * pushes are shown, opening a tapped link through MainActivity, and storing a new push token.
 */
package com.cyrotia.infrastructure.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import app.vallevex.LocalDataStore
import com.cyrotia.presentation.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebasePushMessagingServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val service get() = Robolectric.setupService(FirebasePushMessagingService::class.java)

    @Test
    fun aPushWithTitleBodyAndEventTypeIsShownOnTheNewsChannelAndOthersAreNot() {
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "News", "body" to "Tax year ends", "eventType" to "webView", "link" to "https://example.org")))
        // Without eventType this push is not shown, so only the first one appears.
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "News", "body" to "No event type")))

        val shown = notifications.allNotifications.single()
        assertEquals("_channel", shown.channelId)
        assertEquals("News", shown.extras.getCharSequence("android.title").toString())

        // Once notifications are turned off, a further push adds nothing.
        notifications.setNotificationsEnabled(false)
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "News", "body" to "Muted", "eventType" to "news")))
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun aTappedWebViewPushOpensItsLinkOnce() {
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "News", "body" to "Tax year ends", "eventType" to "webView", "link" to "https://example.org/news")))
        // The intent saved in the notification's content PendingIntent starts MainActivity as a
        // tap would.
        val tapped = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, tapped).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The next activity started after MainActivity must be a VIEW of the pushed link.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.org/news"), opened.data)
        // Pausing and resuming with the same intent must not open the link again.
        activity.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aNewTokenIsStored() {
        service.onNewToken("token-1")

        // Reads the same "preferences" file that the service writes to.
        val store = LocalDataStore(app.getSharedPreferences("preferences", Context.MODE_PRIVATE))
        assertEquals("token-1", store.getPushToken())
    }
}
