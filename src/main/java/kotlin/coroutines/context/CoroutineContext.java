package kotlin.coroutines.context;

import app.compose.lambda.Lambda2;

/**
 * Indexed set of [context elements][KeyedElement]; every context element is identified by its [Key].
 */
public interface CoroutineContext {
    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * to the current entry and its context element.
     */
    public <R> R fold(R r, Lambda2 lambda2);

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public KeyedElement get(Key key);

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in [context] are removed from it.
     */
    public CoroutineContext plus(CoroutineContext coroutineContext);

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public CoroutineContext minusKey(Key key);
}
