package app.state;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** bindState takes its arguments in the order the about screen's lambda gives them. */
public final class ComposeStateKt {
    private ComposeStateKt() {
    }

    /** A gap of [height] dp. */
    public static void bindState(int height, int changed, Composer composer, Modifier modifier) {
        ComposeStatesKt.gap(modifier, height, composer, changed & 1);
    }
}
