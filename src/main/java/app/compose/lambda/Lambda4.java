/*
 * Four-argument callback type built only on Function, with no Kotlin interface.
 */
package app.compose.lambda;

import app.core.Function;

public interface Lambda4 extends Function {
	Object invoke(Object p1, Object p2, Object p3, Object p4);
}
