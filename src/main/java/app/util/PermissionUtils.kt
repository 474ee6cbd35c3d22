package app.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object PermissionUtils {
    /** Whether the user lets the app post notifications. */
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
