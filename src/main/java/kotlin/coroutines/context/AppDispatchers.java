package kotlin.coroutines.context;

import app.compose.lambda.Lambda2;

/**
 * Holds the empty context of this package's CoroutineContext copy.
 */
public final class AppDispatchers {
    /**
     * The context with no elements: folding returns the initial value and adding yields the other
     * context.
     */
    public static final CoroutineContext EMPTY = new CoroutineContext() {
        @Override
        public <R> R fold(R initial, Lambda2 operation) {
            return initial;
        }

        @Override
        public KeyedElement get(Key key) {
            return null;
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return context;
        }

        @Override
        public CoroutineContext minusKey(Key key) {
            return this;
        }
    };

    private AppDispatchers() {
    }
}
