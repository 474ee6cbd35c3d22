package common.values

import transport.Encoding
import transport.Transport
import transport.TransportFactory

/** A transport factory that hands out named transports. */
class EventTransport : TransportFactory {
    fun getTransport(name: String, encoding: Encoding, transformer: Any?): Transport = Transport(name, encoding)
}
