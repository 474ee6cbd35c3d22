/*
 * Six-argument callback type that extends only Function and returns Object.
 */
package app.compose.lambda;

import app.core.Function;

public interface Lambda6 extends Function {
	Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
