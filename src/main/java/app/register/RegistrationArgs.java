/*
 * Pairs a registration fragment with an integer kind, both fixed at construction. Nothing in this
 * class reads or interprets the kind.
 */
package app.register;

import com.cyrotia.presentation.auth.registration.RegistrationFragment;

public final class RegistrationArgs {
    public final int kind;
    public final RegistrationFragment fragment;

    public RegistrationArgs(RegistrationFragment registrationFragment, int i) {
        this.kind = i;
        this.fragment = registrationFragment;
    }
}
