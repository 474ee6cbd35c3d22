/*
 * Provider node that answers only the ModifierLocalDefault.INSTANCE key. Its value comes from the
 * state of the ModifierLocalMap held in modifierLocal, so a consumer walking up the tree first
 * calls matches and then provide.
 */
package ui.modifier;

import app.compose.modifier.ModifierLocalDefault;
import app.compose.modifier.ModifierLocalMap;
import app.compose.modifier.ModifierLocalValue;
import app.util.ModifierNode;
import app.util.checks.Preconditions;

/**
 * Provides the current value of a [ModifierLocalMap] for [ModifierLocalDefault.INSTANCE].
 */
public final class ModifierLocalProviderNode extends ModifierNode {

    /**
     * Has to be set before matches or provide runs, because both dereference it.
     */
    public ModifierLocalMap modifierLocal;

    @Override
    public boolean matches(ModifierLocal key) {
        ModifierLocalMap modifierLocalMap = this.modifierLocal;
        ModifierLocalDefault thisRef = ModifierLocalDefault.INSTANCE;
        // getClass serves as a null check: a missing map makes even matches throw a
        // NullPointerException.
        modifierLocalMap.getClass();
        // Identity comparison: any key other than the shared default instance does not match.
        return key == thisRef;
    }

    @Override
    public Object provide(ModifierLocal key) {
        ModifierLocalMap modifierLocalMap = this.modifierLocal;
        ModifierLocalDefault thisRef = ModifierLocalDefault.INSTANCE;
        modifierLocalMap.getClass();
        if (key != thisRef) {
            // Precondition: provide is meant to follow a matches that returned true for the same
            // key.
            Preconditions.checkFailed("Check failed.");
        }
        // Reads the map's current state value and casts it to ModifierLocalValue.
        return (ModifierLocalValue) modifierLocalMap.state.getValue();
    }
}
