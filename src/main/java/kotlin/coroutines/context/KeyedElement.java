package kotlin.coroutines.context;

/**
 * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
 */
public interface KeyedElement extends CoroutineContext {
    /**
     * A key of this coroutine context element.
     */
    public Key getKey();
}
