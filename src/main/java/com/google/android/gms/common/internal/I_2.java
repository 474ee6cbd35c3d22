package com.google.android.gms.common.internal;

/**
 * Stand-in for the Google Play services equality helper that app.auth.NoOptions calls.
 */
public final class I_2 {
    private I_2() {
    }

    public static boolean k(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
