package app.auth;

import flags.IntFlag;

import com.google.android.gms.common.api.Scope;

/** Holds a shared instance and creates the profile and email scopes on class load. */
public abstract class AuthScopes {

    /** Shared instance, variant 1. */
    public static final IntFlag DEFAULT_OPTIONS = new IntFlag(1);

    static {
        // Runs once, on first class initialization; neither scope is kept in a field.
        Scope scope = new Scope("profile");
        Scope scope2 = new Scope("email");
    }
}
