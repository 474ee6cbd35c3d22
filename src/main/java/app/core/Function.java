package app.core;

/**
 * Root of the app's function values (Lambda0 to Lambda6): a kotlin.Function, so Kotlin and the
 * libraries can take them as function values.
 */
public interface Function extends kotlin.Function {
}
