package messaging

import com.google.firebase.messaging.NotificationParams

/** The notification part of a push: its title and body from the message's notification keys. */
class PushMessageNotification(params: NotificationParams) {
    val title: String? = params.getString("gcm.n.title")
    val body: String? = params.getString("gcm.n.body")
}
