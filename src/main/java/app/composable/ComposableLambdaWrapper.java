/*
 * Builds a composable lambda once from a key and a block, with no composition, and forwards each
 * call's composer and flags to it.
 */
package app.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

/** A composable lambda held outside a composition, such as a ComposableSingletons field. */
public class ComposableLambdaWrapper implements Function2<Composer, Integer, Object> {
    private final ComposableLambda lambda;

    public ComposableLambdaWrapper(int key, Object block, boolean tracked) {
        // composableLambdaInstance makes the lambda without remembering it, so no composer is
        // needed here.
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        return lambda.invoke(composer, changed);
    }
}
