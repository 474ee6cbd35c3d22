package app.gesture;

import app.focus.LayoutAware;
import app.focus.PointerCallbacks;
import app.focus.PointerEventState;

import kotlin.jvm.functions.Function0;

import app.pointer.PointerInputDispatcher;
import app.pointer.PointerScope;
import app.pointer.PointerTimestamp;
import app.pointer.SuspendingPointerInputNode;

import app.node.ComposeFocusHelper;
import app.node.FocusModifierNode;
import app.node.PackedFlags;
import app.node.PackedSize;
import app.node.RectHolder;
import app.node.SizedNode;

import app.unit.DensityContext;

/**
 * Forwards pointer input to a suspending delegate. The delegate's handler is kind 0, which runs
 * tap detection with this node as target.
 */
public final class CallbackNode extends FocusModifierNode implements SizedNode, PointerCallbacks, LayoutAware {
    public final SuspendingPointerInputNode delegate;
    public Function0 callback;
    public boolean focused;

    public CallbackNode(Function0 callback) {
        this.callback = callback;
        PointerInputLambda handler = new PointerInputLambda(this, 0);
        PointerScope scope = PointerInputDispatcher.Default;
        SuspendingPointerInputNode suspendingPointerInputNode = new SuspendingPointerInputNode(null, null, handler);
        // The delegate is installed before it is stored, so it is attached to this node before any
        // input arrives.
        installDelegate(suspendingPointerInputNode);
        this.delegate = suspendingPointerInputNode;
    }

    @Override
    public final void onPointerEvent(PointerEventState pointerEventState) {
        // focused mirrors the pressed state of the latest event, so it turns false on release.
        this.focused = pointerEventState.isPressed();
    }

    @Override
    public final void onPointerInput(PointerScope pointerScope, PointerTimestamp pointerTimestamp, long j) {
        // Input and cancellation go straight to the delegate, which runs the gesture coroutine.
        this.delegate.onPointerInput(pointerScope, pointerTimestamp, j);
    }

    @Override
    public final void onCancelPointerInput() {
        delegate.onCancelPointerInput();
    }

    // Packs the handwriting bounds padding, converted to pixels.
    @Override
    public final long getSize() {
        RectHolder rectHolder = androidx.compose.foundation.text.handwriting.a_2.a;
        DensityContext density = ComposeFocusHelper.nodeOf(this).density;
        // Throws NullPointerException if the holder is null, before any side is read.
        rectHolder.getClass();
        int flags = PackedFlags.DEFAULT;
        // Each side is rounded to whole pixels at the node's current density; for example, 4 dp at
        // density 2.5 gives 10 px.
        return PackedSize.pack(density.roundToPx(rectHolder.left), density.roundToPx(rectHolder.top), density.roundToPx(rectHolder.right), density.roundToPx(rectHolder.bottom));
    }
}
