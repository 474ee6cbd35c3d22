package app.gesture;

import app.dispatch.ChainedCallback;

import app.mapping.MappingResult;

import app.handlers.DragHandler;
import app.handlers.PanHandler;
import app.handlers.GestureTarget;
import app.handlers.ZoomHandler;

import app.concurrent.BuildersKt;

import app.pointer.PointerEvent;

import app.core.UnitValue;

import app.scroll.PanGesture;
import app.scroll.PanTarget;
import app.scroll.ScrollGesture;

import app.detect.GestureKt;
import app.detect.GestureSlot;
import app.detect.GestureState;
import app.detect.TransformGesture;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.context.Continuation2;

import app.intrinsics.CoroutineSingletons;

/**
 * One handler class covers five gesture kinds, and the type of target depends on kind. A
 * mismatched pair throws ClassCastException at the first event.
 */
public final class PointerInputLambda implements PointerInputEventHandler {


    public final int kind;
    public final Object target;


    public PointerInputLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerEvent pointerEvent, Continuation2 continuation) {
        Object awaitScroll;
        switch (kind) {
            case 0:
                Object detectGesture = GestureKt.detectGesture(pointerEvent, new TapGestureHandler((CallbackNode) this.target, null), continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any
                // other result means the gesture finished and maps to Unit.
                return detectGesture == CoroutineSingletons.COROUTINE_SUSPENDED ? detectGesture : UnitValue.INSTANCE;
            case 1:
                // Kinds 1 and 4 run inside coroutineScope, so the call returns only after every
                // child it starts has finished.
                Object coroutineScope = BuildersKt.coroutineScope(new ZoomHandler(pointerEvent, (GestureTarget) this.target, null), continuation);
                return coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope : UnitValue.INSTANCE;
            case 2:
                awaitScroll = ((ScrollGesture)this.target).awaitScroll(pointerEvent, continuation);
                return awaitScroll == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitScroll : UnitValue.INSTANCE;
            case 3:
                Object detectGesture2 = GestureKt.detectGesture(pointerEvent, new PanGesture((PanTarget)this.target, null), continuation);
                return detectGesture2 == CoroutineSingletons.COROUTINE_SUSPENDED ? detectGesture2 : UnitValue.INSTANCE;
            default:
                // One MappingResult is shared by the pan handler, the drag handler and the chained
                // callback, so all three see the same mapped state.
                MappingResult mappingResult = new MappingResult();
                // Slots 0 and 1 are separate callbacks bound to the same gesture state.
                Object coroutineScope2 = BuildersKt.coroutineScope(new TransformGesture((GestureState) target, pointerEvent, new PanHandler(5, (GestureState) target, mappingResult), new DragHandler(mappingResult, pointerEvent, (GestureState) target, 14), new GestureSlot((GestureState) target, 0), new GestureSlot((GestureState) target, 1), new ChainedCallback(12, mappingResult, (GestureState) target), null), continuation);
                return coroutineScope2 == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope2 : UnitValue.INSTANCE;
        }
    }
}
