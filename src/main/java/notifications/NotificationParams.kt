package notifications

import android.os.Bundle

/** FCM's notification-message check: a message is a notification when its "e" flag is "1". */
object NotificationParams {
    @JvmStatic
    fun isNotification(data: Bundle): Boolean =
        "1" == data.getString("gcm.n.e") || "1" == data.getString("gcm.notification.e")
}
