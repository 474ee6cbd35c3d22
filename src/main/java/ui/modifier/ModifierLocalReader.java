package ui.modifier;

/**
 * Reads values of [ModifierLocal]s.
 */
public interface ModifierLocalReader {
    /**
     * The value provided from the nearest ancestor that provides a value for this local.
     *
     * If no provider is found, the default is returned.
     *
     */
    public Object read(ModifierLocal local);
}
