package kotlin.coroutines.context;

/**
 * Receives a coroutine's result. getContext supplies the context it runs in.
 */
public interface Continuation {
    public CoroutineContext getContext();

    /**
     * Resumes the execution of the corresponding coroutine passing [obj] as the return value of the last suspension point.
     */
    public void resumeWith(Object obj);
}
