package app.presentation.screens;

import composable.ComposableLambdaWrapper;

/**
 * Holder for a cached composable lambda, created at class init.
 */
public abstract class ComposableCache {
    /**
     * Created once at class initialization and shared by every caller.
     */
    public static final ComposableLambdaWrapper CACHED_LAMBDA =
            new ComposableLambdaWrapper(-974887913, ComposableCacheBody.INSTANCE, false);
}
