package ui.modifier;

import app.util.ModifierNode;

/**
 * A [ModifierLocal.Provider] that doesn't match any [ModifierLocal].
 * It is the default provider of a [ModifierLocalConsumer].
 */
public final class NoModifierLocalNode extends ModifierNode {

    public static final NoModifierLocalNode instance = new NoModifierLocalNode();

    public boolean matches(ModifierLocal key) {
        return false;
    }

    /**
     * Always throws. read() calls provide only after matches returns true, which never happens
     * here.
     */
    public Object provide(ModifierLocal key) {
        throw new IllegalStateException("");
    }
}
