package events

/** The transformer (14) and schedule callback (25) that the FCM metrics hand to the transport. */
class TransportCallback(val kind: Int)

fun ShowDialogEvent(kind: Int) = TransportCallback(kind)
