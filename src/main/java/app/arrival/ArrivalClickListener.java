/*
 * Turns a click on an ArrivalFragment view into one event dispatched to that fragment's view
 * model. The int kind, fixed at construction, picks the event, so one class serves several
 * buttons. Several kinds send the same event.
 */
package app.arrival;

import android.view.View;

import com.cyrotia.presentation.arrival.ArrivalFragment;

/**
 * Stateless apart from its two final fields, so one instance can be shared by the views that need
 * the same kind.
 */
public final class ArrivalClickListener implements View.OnClickListener {

    /**
     * Selects the event in onClick. Values above 9 fall to default and behave like 8 and 9.
     */
    public final int kind;
    public final ArrivalFragment fragment;

    public ArrivalClickListener(ArrivalFragment arrivalFragment, int i) {
        this.kind = i;
        this.fragment = arrivalFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RetryEvent retryEvent = RetryEvent.INSTANCE;
        ShowDialogEvent showDialogEvent = ShowDialogEvent.INSTANCE;
        DismissEvent dismissEvent = DismissEvent.INSTANCE;
        ArrivalFragment arrivalFragment = this.fragment;
        // Kinds 1 and 2 send the shared retry event. Kinds 5 to 7 send the show-dialog event. Kind
        // 8, kind 9 and any other value send the dismiss event. The view model is fetched from the
        // fragment on every click rather than cached.
        switch (this.kind) {
            case 0:
                arrivalFragment.getViewModel().dispatch(BackEvent.INSTANCE);
                return;
            case 1:
                arrivalFragment.getViewModel().dispatch(retryEvent);
                return;
            case 2:
                arrivalFragment.getViewModel().dispatch(retryEvent);
                return;
            case 3:
                arrivalFragment.getViewModel().dispatch(ConfirmEvent.INSTANCE);
                return;
            case 4:
                arrivalFragment.getViewModel().dispatch(SaveEvent.INSTANCE);
                return;
            case 5:
                arrivalFragment.getViewModel().dispatch(showDialogEvent);
                return;
            case 6:
                arrivalFragment.getViewModel().dispatch(showDialogEvent);
                return;
            case 7:
                arrivalFragment.getViewModel().dispatch(showDialogEvent);
                return;
            case 8:
                arrivalFragment.getViewModel().dispatch(dismissEvent);
                return;
            case 9:
                arrivalFragment.getViewModel().dispatch(dismissEvent);
                return;
            default:
                arrivalFragment.getViewModel().dispatch(dismissEvent);
                return;
        }
    }
}
