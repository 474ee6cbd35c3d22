/*
 * One-argument callback type that is both a Function and a Kotlin Function1.
 */
package app.compose.lambda;

import app.core.Function;

public interface Lambda1 extends Function, kotlin.jvm.functions.Function1 {
	Object invoke(Object p1);
}
