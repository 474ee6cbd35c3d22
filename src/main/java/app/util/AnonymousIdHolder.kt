package app.util

/** The anonymous device id of the Facebook SDK's app events, once read or made. */
object AnonymousIdHolder {
    @Volatile
    var anonymousDeviceId: String? = null

    val lock = Any()
}
