/*
 * Two-argument callback type, implemented by each About screen lambda shown here.
 */
package app.compose.lambda;

import app.core.Function;

public interface Lambda2 extends Function, kotlin.jvm.functions.Function2 {
	Object invoke(Object p1, Object p2);
}
