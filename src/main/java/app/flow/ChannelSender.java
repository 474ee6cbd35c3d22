/*
 * Pushes elements into a SharedFlow that it creates itself. send emits and may suspend the calling
 * coroutine, while close emits without suspending.
 */
package app.flow;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.flow.shared.MutableStateFlowFactory;
import app.flow.shared.SharedFlow;
import kotlin.Unit;

public final class ChannelSender {
    public final SharedFlow channel;

    public ChannelSender() {
        this.channel = MutableStateFlowFactory.create(2, 1);
    }

    public final Object send(Element element, ContinuationImpl continuation) {
        Object result = this.channel.emit(element, continuation);
        // The suspension marker has to be passed back unchanged so that the caller suspends. Any
        // other result means the emit completed and becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void close(Element element) {
        // tryEmit never suspends, and its returned flag is not checked here.
        this.channel.tryEmit(element);
    }
}
