package params

typealias NotificationParams = com.google.firebase.messaging.NotificationParams
