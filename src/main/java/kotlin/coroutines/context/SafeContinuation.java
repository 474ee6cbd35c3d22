/*
 * Continuation wrapper that lets a result arrive either before or after the caller decides to
 * suspend. The result field moves from UNDECIDED either to a stored value (resume came first) or
 * to COROUTINE_SUSPENDED (getOrThrow came first), and from there to RESUMED once the value is
 * forwarded to the delegate. Compare-and-set on the field settles races between resumeWith and
 * getOrThrow, so exactly one side decides whether the value is returned directly or delivered
 * through the delegate.
 */
package kotlin.coroutines.context;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.coroutines.internal.CoroutineStackFrame;
import app.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result.Failure;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
    /**
     * Holds the state marker or the stored value, and is changed only through resultUpdater.
     */
    private volatile Object result;

    public final Continuation delegate;

    /**
     * The updater finds the field by the name "result", so renaming the field breaks it.
     */
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public SafeContinuation(Continuation delegate, CoroutineSingletons result) {
        this.delegate = delegate;
        this.result = result;
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    public SafeContinuation(Continuation delegate) {
        this(delegate, CoroutineSingletons.UNDECIDED);
    }

    @Override
    public void resumeWith(Object value) {
        // The loop rereads the state whenever a compare-and-set loses a race.
        for (; ; ) {
            Object cur = result;
            if (cur == CoroutineSingletons.UNDECIDED) {
                // Resume came first: the value is stored for getOrThrow to return synchronously.
                if (resultUpdater.compareAndSet(this, CoroutineSingletons.UNDECIDED, value)) return;
            } else if (cur == CoroutineSingletons.COROUTINE_SUSPENDED) {
                // The caller already suspended. Only the thread that wins the switch to RESUMED
                // forwards the value, so the delegate resumes once.
                if (resultUpdater.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineSingletons.RESUMED)) {
                    delegate.resumeWith(value);
                    return;
                }
            } else {
                // A stored value or RESUMED means this continuation was already resumed once.
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    /**
     * The unchecked cast to the type parameter is erased at runtime, which lets a checked
     * Throwable be thrown without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public Object getOrThrow() {
        Object result = this.result;
        if (result == CoroutineSingletons.UNDECIDED) {
            // Claims suspension. If the CAS fails, a concurrent resume has just stored its value,
            // so the field is read again.
            if (resultUpdater.compareAndSet(this, CoroutineSingletons.UNDECIDED, CoroutineSingletons.COROUTINE_SUSPENDED)) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            result = this.result;
        }
        // The value already went to the delegate, so the caller still treats this call as
        // suspended.
        if (result == CoroutineSingletons.RESUMED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // A Failure wrapper is unwrapped and its exception thrown, while any other value is
        // returned as the result.
        if (!(result instanceof Failure))
            return result;
        throw rethrow(((Failure) result).exception);
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        // The delegate is reported as the caller frame only if it implements CoroutineStackFrame;
        // otherwise null.
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame)
            return (CoroutineStackFrame) continuation;
        return null;
    }

    @Override
    public String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
