/*
 * Holds the fields of one delivery-metrics record and a wrapper around it.
 */
package reporting

/** The FCM delivery-metrics record that MessagingUtils.exportDeliveryMetrics builds. */
enum class MessageType { DISPLAY_NOTIFICATION, DATA_MESSAGE }

/**
 * All fields are set once when the record is built; only instanceId may be null.
 */
class MessagingClientEvent(
    val projectNumber: Long,
    val messageId: String,
    val instanceId: String?,
    val messageType: MessageType,
    val packageName: String,
    val collapseKey: String,
    val priority: Int,
    val ttl: Int,
    val topic: String,
    val analyticsLabel: String,
    val composerLabel: String
)

/**
 * Wraps exactly one event.
 */
class MessagingClientEventExtension(val event: MessagingClientEvent)
