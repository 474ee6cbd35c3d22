package app.arrival;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action for ArrivalBottomSheetFragment chosen by kind. Kinds 0 and 1 read the granted flags, kind
 * 2 only dismisses the sheet, and any other value runs the settings or permission flow.
 */
public final class PermissionStateAction implements Function0 {

    public final int kind;
    public final ArrivalBottomSheetFragment owner;

    public PermissionStateAction(ArrivalBottomSheetFragment arrivalBottomSheetFragment, int i) {
        this.kind = i;
        this.owner = arrivalBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Bundle bundle = this.owner.getArguments();
                // Missing arguments count as not granted.
                return Boolean.valueOf(bundle != null && bundle.getBoolean("notification_granted_arg"));
            case 1:
                Bundle bundle2 = this.owner.getArguments();
                return Boolean.valueOf(bundle2 != null && bundle2.getBoolean("location_granted_arg"));
            case 2:
                this.owner.dismiss();
                return Unit.INSTANCE;
            default:
                ArrivalBottomSheetFragment arrivalBottomSheetFragment = this.owner;
                // Let a be notificationGranted and b locationGranted. When a is true and
                // b is false, location is requested. When a is false and b is true, notification
                // settings open. When both are equal, the app details screen opens.
                if (!arrivalBottomSheetFragment.notificationGranted.getValue() || arrivalBottomSheetFragment.locationGranted.getValue()) {
                    if (arrivalBottomSheetFragment.notificationGranted.getValue() || !arrivalBottomSheetFragment.locationGranted.getValue()) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", arrivalBottomSheetFragment.requireActivity().getPackageName(), null));
                        intent.addFlags(268435456);
                        arrivalBottomSheetFragment.startActivity(intent);
                        arrivalBottomSheetFragment.dismiss();
                    } else {
                        Context context = arrivalBottomSheetFragment.requireContext();
                        Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent2.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                        arrivalBottomSheetFragment.startActivity(intent2);
                        arrivalBottomSheetFragment.dismiss();
                    }
                } else if (arrivalBottomSheetFragment.requireContext().checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        arrivalBottomSheetFragment.requestLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
                    }
                    arrivalBottomSheetFragment.dismiss();
                } else {
                    arrivalBottomSheetFragment.permissionLauncher.launch("android.permission.ACCESS_COARSE_LOCATION");
                }
                return Unit.INSTANCE;
        }
    }
}
