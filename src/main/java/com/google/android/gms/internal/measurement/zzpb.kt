// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package com.google.android.gms.internal.measurement

object zzpb {
    @JvmStatic fun zzL(): Long = 0L
    @JvmStatic fun zzat(): Boolean = false
    @JvmStatic fun zzp(): Long = 0L
    @JvmStatic fun zzau(): Boolean = false
}

object zzph {
    @JvmStatic fun zzc(): Boolean = false
}
