/*
 * Forwards notification settings to androidx's NotificationCompat.Builder under property names.
 * Each property setter keeps the value and passes it on at once, and the set methods forward
 * directly. The small icon waits in the notification field until build applies it. The companion
 * cuts text down to 5120 characters.
 */
package notificationcompat

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** androidx.core's NotificationCompat.Builder with the property names ActionRunner kind 6 sets. */
class NotificationBuilder(context: Context, channelId: String) {
    /**
     * Every property and method writes into this builder, and build reads it.
     */
    private val builder = NotificationCompat.Builder(context, channelId)

    /** Holds the small icon until build. */
    val notification = Notification()

    /**
     * The field only mirrors the last value, since the builder already holds it.
     */
    var contentTitle: CharSequence? = null
        set(value) { field = value; builder.setContentTitle(value) }

    var contentText: CharSequence? = null
        set(value) { field = value; builder.setContentText(value) }

    var contentIntent: PendingIntent? = null
        set(value) { field = value; builder.setContentIntent(value) }

    /**
     * This starting value never reaches the builder; only assignments do.
     */
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) { field = value; builder.setPriority(value) }

    var category: String? = null
        set(value) { field = value; builder.setCategory(value) }

    fun setTicker(ticker: CharSequence?) = builder.setTicker(ticker)

    fun setLargeIcon(icon: android.graphics.Bitmap?) = builder.setLargeIcon(icon)

    fun setStyle(style: BigTextStyleBuilder) = builder.setStyle(style.style)

    fun setAutoCancel(autoCancel: Boolean) = builder.setAutoCancel(autoCancel)

    fun setDefaults(defaults: Int) = builder.setDefaults(defaults)

    /**
     * notification.icon is 0 unless a caller set it before calling build.
     */
    fun build(): Notification = builder.setSmallIcon(notification.icon).build()

    companion object {
        /** Cuts text to the 5 KB that a notification keeps. */
        @JvmStatic
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text

        // Applies only limitLength, e.g. a 6000-character text comes back as its first 5120
        // characters, and null stays null.
        @JvmStatic
        fun prepareText(text: CharSequence?): CharSequence? = limitLength(text)
    }
}

/**
 * Mirrors bigText into one BigTextStyle, which NotificationBuilder.setStyle hands to the builder.
 */
class BigTextStyleBuilder {
    val style = NotificationCompat.BigTextStyle()

    var bigText: CharSequence? = null
        set(value) {
            field = value
            // Each assignment goes to the same style object.
            style.bigText(value)
        }
}
