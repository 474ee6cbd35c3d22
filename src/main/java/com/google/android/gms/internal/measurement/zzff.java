package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' measurement delegate, with the members that
 * app.analytics.MeasurementDelegateWrapper calls; the measurement SDK is not part of this app.
 */
public interface zzff {
    void zzw(String eventName, String message, Bundle event);

    List zzq(String eventName, String message);

    Map zzr(String eventName, String message, boolean z);

    void zzx(String message);

    void zzF(Bundle event);

    void zzz(String userId, String api, Bundle event);

    int zza(String eventName);

    long zzb();

    String zzm();

    String zzn();

    String zzo();

    String zzp();

    void zzv(String message);
}
