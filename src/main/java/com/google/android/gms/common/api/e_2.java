package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services API options type that app.auth.NoOptions implements.
 */
public interface e_2 {
}
