/*
 * Adapts a zzff instance to the MeasurementProxy interface by forwarding each call to it. Every
 * method passes its arguments through in the same order and returns the delegate's result
 * unchanged, and the class keeps no state beyond the delegate reference.
 */
package app.analytics;

import app.mapping.MeasurementProxy;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzff;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegateWrapper implements MeasurementProxy {
    /**
     * Set once by the constructor and never null-checked, so a null delegate only fails with a
     * NullPointerException when a method is first called.
     */
    public final zzff delegate;

    public MeasurementDelegateWrapper(zzff delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void clearConditionalUserProperty(String eventName, String message, Bundle event) {
        this.delegate.zzw(eventName, message, event);
    }

    @Override
    public final List getConditionalUserProperties(String eventName, String message) {
        return this.delegate.zzq(eventName, message);
    }

    @Override
    public final Map getUserProperties(String eventName, String message, boolean z) {
        return this.delegate.zzr(eventName, message, z);
    }

    @Override
    public final void endAdUnitExposure(String message) {
        this.delegate.zzx(message);
    }

    @Override
    public final void setConditionalUserProperty(Bundle event) {
        this.delegate.zzF(event);
    }

    @Override
    public final void logEvent(String userId, String api, Bundle event) {
        this.delegate.zzz(userId, api, event);
    }

    @Override
    public final int zza(String eventName) {
        return this.delegate.zza(eventName);
    }

    @Override
    public final long zzb() {
        return this.delegate.zzb();
    }

    /**
     * Interface and delegate names do not line up here: zzh calls zzm, and zzi, zzj and zzk call
     * zzn, zzo and zzp, so renaming either side must keep this pairing.
     */
    @Override
    public final String zzh() {
        return this.delegate.zzm();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzn();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzo();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzp();
    }

    /**
     * Forwards to the delegate's zzv, not to its zzp.
     */
    @Override
    public final void zzp(String message) {
        this.delegate.zzv(message);
    }
}
