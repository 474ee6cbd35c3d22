package app.runtime;

/** A value bound to a composition local, ready for Bitmask.CompositionLocalProvider. */
public final class ProvidedValue {
    public final androidx.compose.runtime.ProvidedValue<?> value;

    public ProvidedValue(androidx.compose.runtime.ProvidedValue<?> value) {
        this.value = value;
    }
}
