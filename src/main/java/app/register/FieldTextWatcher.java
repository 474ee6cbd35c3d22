/*
 * Reports edits in one registration form field to the fragment's view model. After each change,
 * the current text is wrapped in an event chosen by kind and passed to onEvent, while the before
 * and during callbacks do nothing.
 */
package app.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyrotia.presentation.auth.registration.RegistrationFragment;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * 0 is password, 1 is repeat password and 2 is email, and any other value, negatives included,
     * is treated as name.
     */
    public final int kind;
    public final RegistrationFragment fragment;

    public FieldTextWatcher(RegistrationFragment registrationFragment, int kind) {
        this.kind = kind;
        this.fragment = registrationFragment;
    }

    private final void beforePasswordTextChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeConfirmPasswordTextChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeEmailTextChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeNameTextChanged(int start, int before, int count, CharSequence text) {}

    private final void onPasswordTextChanged(int start, int before, int count, CharSequence text) {}

    private final void onConfirmPasswordTextChanged(int start, int before, int count, CharSequence text) {}

    private final void onEmailTextChanged(int start, int before, int count, CharSequence text) {}

    private final void onNameTextChanged(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reacting only after the edit means each event carries the field's full text at that
        // moment, not the changed range.
        switch (this.kind) {
            case 0:
                // The view model is looked up through the fragment on every change rather than
                // cached, so it must be reachable whenever the field can be edited. String.valueOf
                // turns a null Editable into the text "null" rather than throwing.
                this.fragment.getViewModel().onEvent(new PasswordChanged(String.valueOf(editable)));
                return;
            case 1:
                this.fragment.getViewModel().onEvent(new RepeatPasswordChanged(String.valueOf(editable)));
                return;
            case 2:
                this.fragment.getViewModel().onEvent(new EmailChanged(String.valueOf(editable)));
                return;
            default:
                this.fragment.getViewModel().onEvent(new NameChanged(String.valueOf(editable)));
                return;
        }
    }

    /**
     * Left empty so that only afterTextChanged produces events.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
