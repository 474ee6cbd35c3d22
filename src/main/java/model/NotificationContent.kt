package model

/** The title and body of a push's notification part. */
data class NotificationContent(val title: String?, val body: String?)
