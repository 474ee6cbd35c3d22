/*
 * Builds Compose content that shows UiHelpers.SettingsDialog for an ArrivalBottomSheetFragment.
 * The default kind wraps a kind-0 instance for the same owner in UiSupportUtils.AppTheme. Kind 0
 * reads the fragment's notificationGranted and locationGranted values and passes them, with three
 * remembered callbacks, to the dialog. Each callback is rebuilt only when the fragment instance
 * changes or nothing is stored yet, so recompositions reuse the same objects.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.lambda.Lambda1;
import app.compose.lambda.Lambda2;
import app.ui.support.UiSupportUtils;
import app.util.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionScreenContent implements Lambda2 {

    /**
     * A value of 0 renders the dialog itself, and any other value renders the themed wrapper
     * around kind 0.
     */
    public final int kind;
    public final ArrivalBottomSheetFragment owner;

    public PermissionScreenContent(ArrivalBottomSheetFragment arrivalBottomSheetFragment, int i) {
        this.kind = i;
        this.owner = arrivalBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Following the Compose runtime contract, the body is skipped only when the change
                // mask's low two bits equal 2 and the composer allows skipping. In every other
                // case the dialog is recomposed.
                if ((3 & ((Number) obj2).intValue()) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ArrivalBottomSheetFragment arrivalBottomSheetFragment = this.owner;
                    boolean notificationGranted = arrivalBottomSheetFragment.notificationGranted.getValue();
                    boolean locationGranted = arrivalBottomSheetFragment.locationGranted.getValue();
                    composer.startReplaceGroup(476080724);
                    // changed compares the fragment with the value stored at this slot. Together
                    // with the Empty check, this makes a new action only when the owner differs or
                    // the slot was never filled.
                    boolean changed = composer.changed(arrivalBottomSheetFragment);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        // The kind 2 action only dismisses the sheet.
                        remembered = new PermissionStateAction(arrivalBottomSheetFragment, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(476082619);
                    boolean changed2 = composer.changed(arrivalBottomSheetFragment);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        // The kind 3 action runs the flow that PermissionStateAction picks from
                        // the two granted flags: a location request, the notification settings, or
                        // the app details screen.
                        remembered2 = new PermissionStateAction(arrivalBottomSheetFragment, 3);
                        composer.updateRememberedValue(remembered2);
                    }
                    Function0 function02 = (Function0) remembered2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(476094427);
                    boolean changed3 = composer.changed(arrivalBottomSheetFragment);
                    Object remembered3 = composer.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        remembered3 = new MultiLambda(arrivalBottomSheetFragment, 4);
                        composer.updateRememberedValue(remembered3);
                    }
                    Lambda1 lambda1 = (Lambda1) remembered3;
                    composer.endReplaceGroup();
                    UiHelpers.SettingsDialog(notificationGranted, locationGranted, function0, function02, (kotlin.jvm.functions.Function1) lambda1, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((3 & ((Number) obj2).intValue()) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Themed root: the kind-0 instance for the same owner becomes AppTheme's
                    // content through rememberComposableLambda, with false passed as AppTheme's
                    // first argument.
                    UiSupportUtils.AppTheme(false, ComposableLambdaKt.rememberComposableLambda(1272085952, true, new PermissionScreenContent(this.owner, 0), composer2, 54), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
