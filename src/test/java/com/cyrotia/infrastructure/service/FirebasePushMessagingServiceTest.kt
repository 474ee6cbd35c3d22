package com.cyrotia.infrastructure.service

import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import app.vallevex.LocalDataStore
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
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
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "News", "body" to "No event type")))

        val shown = notifications.allNotifications.single()
        assertEquals("_channel", shown.channelId)
        assertEquals("News", shown.extras.getCharSequence("android.title").toString())
        val intent = shadowOf(shown.contentIntent).savedIntent
        assertEquals("webView", intent.getStringExtra("screen_type"))
        assertEquals("https://example.org", intent.getStringExtra("web_link"))

        notifications.setNotificationsEnabled(false)
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "News", "body" to "Muted", "eventType" to "news")))
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun aNewTokenIsStored() {
        service.onNewToken("token-1")

        val store = LocalDataStore(app.getSharedPreferences("preferences", Context.MODE_PRIVATE))
        assertEquals("token-1", store.getPushToken())
    }
}
