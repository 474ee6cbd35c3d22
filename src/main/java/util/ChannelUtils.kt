package util

import android.content.Context
import notifications.NotificationUtils

/** Whether notifications are on for the app and the channel [channelId] is not muted. */
fun isChannelEnabled(context: Context, channelId: String): Boolean =
    NotificationUtils.isNotificationChannelEnabled(context, channelId)
