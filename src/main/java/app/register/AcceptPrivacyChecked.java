/*
 * Immutable registration event holding a single checked flag, compared and hashed by value.
 */
package app.register;

public final class AcceptPrivacyChecked implements RegistrationEvent {
    public final boolean isChecked;

    public AcceptPrivacyChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcceptPrivacyChecked)) {
            return false;
        }
        // Two instances are equal exactly when their flags match, which agrees with hashCode
        // below.
        return this.isChecked == ((AcceptPrivacyChecked) obj).isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return "AcceptPrivacyChecked(isChecked=" + this.isChecked + ')';
    }
}
