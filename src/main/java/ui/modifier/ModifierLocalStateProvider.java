/*
 * Provider node tied to the one ModifierLocal it was built with. It hands out the current value of
 * its own MutableState, which starts as null.
 */
package ui.modifier;

import app.compose.state.Bitmask;
import app.compose.state.MutableState;
import app.util.ModifierNode;
import app.util.checks.Preconditions;

/**
 * A [ModifierLocal.Provider] for a single [ModifierLocal] that supplies the value held in its state.
 */
public final class ModifierLocalStateProvider extends ModifierNode {

    public final ModifierLocal key;

    public final MutableState value;

    public ModifierLocalStateProvider(ModifierLocal key) {
        this.key = key;
        // The state starts empty, so provide returns null until something writes to value.
        this.value = Bitmask.mutableStateOf(null);
    }

    public boolean matches(ModifierLocal key) {
        // Keys are compared by identity, not by equals.
        return key == this.key;
    }

    public Object provide(ModifierLocal key) {
        if (key != this.key) {
            // Precondition: callers are expected to check matches before calling provide.
            Preconditions.checkFailed("Check failed.");
        }
        Object value = this.value.getValue();
        if (value == null) {
            return null;
        }
        return value;
    }
}
