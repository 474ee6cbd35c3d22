/*
 * Three-argument callback type; unlike Lambda1 and Lambda2, it adds no Kotlin interface.
 */
package app.compose.lambda;

import app.core.Function;

public interface Lambda3 extends Function {
	Object invoke(Object p1, Object p2, Object p3);
}
