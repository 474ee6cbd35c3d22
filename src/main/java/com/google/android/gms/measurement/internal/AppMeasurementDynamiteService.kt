// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package com.google.android.gms.measurement.internal

class AppMeasurementDynamiteService {
    @JvmField
    var a: Service? = null

    class Service(@JvmField val u: Logger)

    class Logger(@JvmField val u: Log)

    class Log {
        fun b(error: Throwable, message: String) {
            android.util.Log.w("AppMeasurement", message, error)
        }
    }
}
