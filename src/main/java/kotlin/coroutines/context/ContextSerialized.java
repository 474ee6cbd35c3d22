/*
 * Serialized form of a coroutine context that keeps its elements as an array. On deserialization,
 * readResolve rebuilds a context from them.
 */
package kotlin.coroutines.context;

import java.io.Serializable;

public final class ContextSerialized implements Serializable {
    public final CoroutineContext[] elements;

    public ContextSerialized(CoroutineContext[] coroutineContextArray) {
        this.elements = coroutineContextArray;
    }

    private final Object readResolve() {
        CoroutineContext context = AppDispatchers.EMPTY;
        // Elements are added in array order starting from EMPTY, so a later element replaces an
        // earlier one with the same key. An empty array yields EMPTY itself.
        for (CoroutineContext element : this.elements) {
            context = context.plus(element);
        }
        return context;
    }
}
