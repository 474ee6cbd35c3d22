/*
 * Receives Firebase Cloud Messaging pushes, turns each into a local notification that opens
 * MainActivity, and logs a receive event to analytics; it also stores refreshed push tokens.
 * onCreate must run before the other callbacks, because it builds the PushInteractor from the
 * lazily created component, and onMessageReceived and onNewToken both read that interactor.
 * Message handling first normalizes the payload: a missing notification part is rebuilt from the
 * raw bundle, and missing data is rebuilt from its string entries minus reserved keys. Title and
 * body then come from the notification part or, failing that, from data.
 */
package com.cyrotia.infrastructure.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import auth.AuthRepository
import builder.BigTextStyle
import builder.NotificationBuilder
import collection.CompactMap
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyrotia.R
import com.cyrotia.presentation.main.MainActivity
import app.ui.support.UiSupportUtils
import component.ArrivalComponent
import generated.GeneratedComponentOwner
import graph.ServiceComponent
import interactor.PushInteractor
import interactor.TokenRepository
import mapping.Mapper
import messaging.PushMessage
import messaging.PushMessageNotification
import model.NotificationContent
import com.google.firebase.messaging.NotificationParams
import java.security.SecureRandom

class FirebasePushMessagingService : FirebaseMessagingService(), GeneratedComponentOwner {

    @Volatile
    var componentManager: ArrivalComponent? = null

    lateinit var interactor: PushInteractor

    lateinit var mapper: Mapper

    val componentManagerLock = Any()

    /**
     * Checked in onCreate so the interactor and mapper are assigned only on the first call for
     * this instance.
     */
    var injected = false

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val message = PushMessage(remoteMessage)
        val remoteData = message.bundle
        // When the message has no notification part but the bundle carries notification keys, as
        // judged by NotificationParams.isNotification, one is rebuilt from the bundle so its title
        // and body can still be read.
        if (message.notification == null && NotificationParams.isNotification(remoteData)) {
            message.notification = PushMessageNotification(NotificationParams(remoteData))
        }
        val notification = message.notification?.let {
            NotificationContent(it.title, it.body)
        }
        if (message.data == null) {
            val arrayMap = CompactMap<String, String>(0)
            for (key in remoteData.keySet()) {
                val value = remoteData[key]
                if (value is String) {
                    // Only String values are kept, and reserved keys (google. and gcm. prefixes,
                    // from, message_type, collapse_key) are dropped, so a bundle holding title,
                    // from and google.sent_time yields only title.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals(
                            "message_type"
                        ) && !key.equals(
                            "collapse_key"
                        )
                    ) {
                        arrayMap.put(key, value)
                    }
                }
            }
            message.data = arrayMap
        }
        val remoteNotification = message.data.filter { (key, value) -> key != null && value != null }

        // The notification part wins over data: a notification title of Hi with a data title of
        // Hello gives Hi.
        val title = notification?.title?:remoteNotification["title"]
        val body = notification?.body?:remoteNotification["body"]

        // A notification is shown only when title, body and eventType are all present and the
        // _channel channel is enabled; the analytics event below is logged either way.
        if (body != null && title != null && remoteNotification["eventType"] != null) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null && UiSupportUtils.isNotificationChannelEnabled(
                    this,
                    "_channel"
                )
            ) {

                val eventType = remoteNotification["eventType"]
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.putExtra("screen_type", eventType)
                if (eventType == "webView" && remoteNotification["link"] != null) {
                    intent.putExtra("web_link", remoteNotification["link"])
                }
                // A random request code means separate pushes almost never resolve to the same
                // PendingIntent and its extras; FLAG_IMMUTABLE is required when targeting Android
                // 12 and later.
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    SecureRandom().nextInt(),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                val bigTextStyle = BigTextStyle()
                bigTextStyle.bigText = NotificationBuilder.prepareText(body)
                val mBuilder = NotificationBuilder(this, "_channel")
                mBuilder.notification.icon = R.drawable.ic_stat_onesignal_default
                mBuilder.contentTitle = NotificationBuilder.prepareText(title)
                mBuilder.contentText = NotificationBuilder.prepareText(body)
                mBuilder.contentIntent = pendingIntent
                mBuilder.setTicker(title)
                mBuilder.setStyle(bigTextStyle)
                mBuilder.setAutoCancel(true)
                mBuilder.priority = NotificationCompat.PRIORITY_MAX
                mBuilder.category = "msg"
                mBuilder.setDefaults(7)
                val builtNotification = mBuilder.build()

                // The id is the clock in milliseconds modulo 100000; for example, 1700000123456
                // gives 23456. Pushes arriving moments apart therefore get separate notifications
                // instead of replacing each other, though ids repeat every 100 seconds.
                notificationManager.notify(
                    (System.currentTimeMillis() % 100000).toInt(),
                    builtNotification
                )
            }
        }

        // statistics
        val userId = interactor.authRepository.prefs.userId()
        // pushNavigationType is null when the data has no eventType.
        val analyticsData = hashMapOf<String, Any?>(
            "userId" to userId,
            "pushNavigationType" to remoteNotification["eventType"],
            "platform" to "android"
        )
        interactor.analytics.logEvent(
            "pushNotificationReceive",
            analyticsData
        )
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while componentManager is still null, and
        // the second check stops two threads from each creating an ArrivalComponent.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ArrivalComponent(this)
                }
            }
        }
        return componentManager!!.component()
    }

    override fun onNewToken(token: String) {
        val tokenRepository = interactor.tokenRepository
        // Saves only when the token differs from the stored one, so an unchanged token causes no
        // write.
        if (tokenRepository.getPushToken() != token) {
            tokenRepository.savePushToken(token)
        }
    }

    override fun onCreate() {
        // Dependencies are built before super.onCreate, and only on the first call; every other
        // callback relies on interactor being set here.
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as ServiceComponent).appComponent
            interactor = PushInteractor(
                TokenRepository(
                    appComponent.multiPurposeHandler(),
                    appComponent.localDataStore()
                ),
                appComponent.appSettingsStore.get(),
                appComponent.authRepository()
            )
            mapper = Mapper(7)
        }
        super.onCreate()
    }
}
