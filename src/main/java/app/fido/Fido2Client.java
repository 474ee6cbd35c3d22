package app.fido;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.internal.fido.zzo;

public final class Fido2Client extends l_2 {
    /**
     * Built once at class load and shared by every client instance under the name
     * "Fido.FIDO2_API".
     */
    public static final i_2 FIDO2_API;

    static {
        h_2 builder = new h_2();
        FIDO2_API = new i_2("Fido.FIDO2_API", new zzo(), builder);
    }

    /**
     * Passes all arguments to the superclass unchanged.
     */
    public Fido2Client(Context context, Activity activity, i_2 api, e_2 apiClient, k_2 connectionFailedListener) {
        super(context, activity, api, apiClient, connectionFailedListener);
    }
}
