/*
 * Immutable registration event holding one checked flag, with value equality so that instances
 * with the same flag compare and hash alike.
 */
package app.register;

public final class AcceptConditionChecked implements RegistrationEvent {
    public final boolean isChecked;

    public AcceptConditionChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcceptConditionChecked)) {
            return false;
        }
        // Equality depends only on isChecked, and because the class is final, the instanceof test
        // is enough.
        return this.isChecked == ((AcceptConditionChecked) obj).isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return "AcceptConditionChecked(isChecked=" + this.isChecked + ')';
    }
}
