package kotlin.coroutines.context;

/**
 * Key of a context element in this package's CoroutineContext copy; keys compare by identity.
 */
public interface Key {
}
