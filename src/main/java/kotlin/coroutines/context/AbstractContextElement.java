package kotlin.coroutines.context;

import app.compose.lambda.Lambda2;
import utils.MessagingUtils;

/**
 * A lone element is a one-element context. Lookup, removal and addition are delegated to shared
 * helpers using this element's key.
 */
public abstract class AbstractContextElement implements KeyedElement {
    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    /**
     * With only one element, operation runs exactly once, on initial and this.
     */
    @Override
    public final <R> R fold(R initial, Lambda2 operation) {
        return (R)operation.invoke(initial, this);
    }

    @Override
    public KeyedElement get(Key key) {
        return MessagingUtils.getElement(this, key);
    }

    @Override
    public final Key getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return MessagingUtils.minusElement(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return MessagingUtils.plusContext(this, coroutineContext);
    }
}
