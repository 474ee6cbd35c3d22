/*
 * Marker type extending Function, with no invoke method of its own.
 */
package app.compose.lambda;

import app.core.Function;

public interface Lambda0 extends Function {
}
