package app.arrival;

import android.view.View;

import com.cyrotia.presentation.arrival.ArrivalFragment;
import kotlin.reflect.KProperty;

/**
 * Maps each button kind to one ArrivalFragment view-model event. Several kinds share an event: 1
 * and 2 retry, 5 to 7 show the dialog, and 8, 9 and any other value dismiss.
 */
public final class ArrivalClickListener implements View.OnClickListener {

    public final int kind;
    public final ArrivalFragment fragment;

    public ArrivalClickListener(ArrivalFragment arrivalFragment, int i) {
        this.kind = i;
        this.fragment = arrivalFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These events are single shared instances, so different buttons dispatch the identical
        // object.
        RetryEvent retryEvent = RetryEvent.INSTANCE;
        ShowDialogEvent showDialogEvent = ShowDialogEvent.INSTANCE;
        DismissEvent dismissEvent = DismissEvent.INSTANCE;
        ArrivalFragment arrivalFragment = this.fragment;
        switch (this.kind) {
            case 0:
                KProperty[] kPropertyArr = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(BackEvent.INSTANCE);
                return;
            case 1:
                KProperty[] kPropertyArr2 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(retryEvent);
                return;
            case 2:
                KProperty[] kPropertyArr3 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(retryEvent);
                return;
            case 3:
                KProperty[] kPropertyArr4 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(ConfirmEvent.INSTANCE);
                return;
            case 4:
                KProperty[] kPropertyArr5 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(SaveEvent.INSTANCE);
                return;
            case 5:
                KProperty[] kPropertyArr6 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(showDialogEvent);
                return;
            case 6:
                KProperty[] kPropertyArr7 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(showDialogEvent);
                return;
            case 7:
                KProperty[] kPropertyArr8 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(showDialogEvent);
                return;
            case 8:
                KProperty[] kPropertyArr9 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(dismissEvent);
                return;
            case 9:
                KProperty[] kPropertyArr10 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(dismissEvent);
                return;
            // An unknown kind dismisses rather than doing nothing.
            default:
                KProperty[] kPropertyArr11 = ArrivalFragment.bindingProperties;
                arrivalFragment.getViewModel().dispatch(dismissEvent);
                return;
        }
    }
}
