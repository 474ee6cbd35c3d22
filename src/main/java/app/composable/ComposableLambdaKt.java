/*
 * Wraps Compose's rememberComposableLambda with tracking on, so each lambda is remembered in the
 * caller's composition under its key.
 */
package app.composable;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Composable lambdas remembered in the current composition. */
public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    public static Function2 composableLambda(int key, Object block, Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
