/*
 * Country screen event carrying one boolean, isChecked, and built as a value type. Two instances
 * are equal when their isChecked values match, and their hashes then agree through
 * Boolean.hashCode. toString prints the flag.
 */
package app.presentation.screens;

public final class NotResidentAnyCountryClick implements CountryEvent {

    public final boolean isChecked;

    public NotResidentAnyCountryClick(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also makes equals return false for null.
        if (!(obj instanceof NotResidentAnyCountryClick)) {
            return false;
        }
        NotResidentAnyCountryClick r = (NotResidentAnyCountryClick) obj;
        return isChecked == r.isChecked;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isChecked);
    }

    @Override
    public String toString() {
        return "NotResidentAnyCountryClick(isChecked=" + isChecked + ")";
    }
}
