// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package com.google.android.gms.internal.play_billing

class zzlk(private val value: Any?) {
    fun zzh(): Any? = value
}
