/*
 * Forwards composable lambda creation to app.composable.ComposableLambdaKt.
 */
package composable;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Composable lambdas remembered in the current composition. */
public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    /**
     * Passes the key, block and composer on unchanged and returns the result as a raw Function2.
     */
    public static Function2 rememberLambda(int key, Object block, Composer composer) {
        return app.composable.ComposableLambdaKt.composableLambda(key, block, composer);
    }
}
