package transport

import android.util.Log
import com.google.firebase.inject.Provider

/**
 * Stand-ins for the datatransport API that the copied FCM metrics send through. No transport
 * backend ships with the app, so nothing is set up and a scheduled event is only logged.
 */
class Encoding(val name: String)

enum class Priority { DEFAULT }

class ProductData(val productId: Int)

class Event(val payload: Any?, val priority: Priority, val productData: ProductData)

interface TransportFactory

class Transport(val name: String, val encoding: Encoding) {
    fun schedule(event: Event, callback: Any?) {
        Log.d("Transport", "$name (${encoding.name}): ${event.payload}")
    }
}

/** Holds the transport factory that FirebaseMessaging would be given; none is. */
object TransportFactoryHolder {
    @JvmField
    var factory: TransportFactory? = null

    @JvmField
    val transportFactory: Provider<TransportFactory?> = Provider { factory }
}
