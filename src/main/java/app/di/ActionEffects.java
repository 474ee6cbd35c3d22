package app.di;

import androidx.compose.runtime.Composer;
import app.ui.util.BackActionKt;
import kotlin.jvm.functions.Function0;

/** ActionEffect: while enabled, the back button runs the action instead of leaving. */
public final class ActionEffects {
    private ActionEffects() {
    }

    public static void ActionEffect(boolean enabled, Function0<kotlin.Unit> action, Composer composer, int changed) {
        BackActionKt.BackAction(enabled, action, composer, changed & 1);
    }
}
