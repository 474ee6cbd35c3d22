// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package com.google.android.gms.internal.measurement

import android.os.Bundle

interface zzde {
    fun zzf(origin: String, name: String, params: Bundle, timestamp: Long)
}
