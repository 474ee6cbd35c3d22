/*
 * Handles clicks on registration screen controls, with the action chosen by kind. Kinds 0 and 1
 * send submit and back events to the fragment's view model, while 2 and every other value start an
 * external viewer for the terms page or the privacy page through an ACTION_VIEW intent.
 */
package app.register;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyrotia.presentation.auth.registration.RegistrationFragment;

public final class RegistrationClickListener implements View.OnClickListener {
    public final int kind;
    public final RegistrationFragment fragment;

    public RegistrationClickListener(RegistrationFragment registrationFragment, int kind) {
        this.kind = kind;
        this.fragment = registrationFragment;
    }

    @Override
    public final void onClick(View view) {
        // A local copy only shortens the calls below, since the field itself never changes.
        RegistrationFragment registrationFragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    // SubmitRegistration and NavigateBack are shared single instances, so these
                    // events carry no data of their own.
                    registrationFragment.getViewModel().onEvent(SubmitRegistration.INSTANCE);
                    return;
                }
            case 1:
                {
                    registrationFragment.getViewModel().onEvent(NavigateBack.INSTANCE);
                    return;
                }
            case 2:
                {
                    // The page opens outside the app through the fragment's startActivity, and the
                    // view model is not told.
                    registrationFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.legal-pages.example/terms-of-use/")));
                    return;
                }
            // Any kind other than 0, 1 and 2 lands here and opens the privacy page.
            default:
                {
                    registrationFragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.legal-pages.example/privacy-policy/")));
                    return;
                }
        }
    }
}
