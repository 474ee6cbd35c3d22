/*
 * Wraps a no-argument callback so it can be composed as a two-argument lambda. The index fixed at
 * construction picks the composable that receives the callback. Index 0 goes to
 * ComposeSectionKt.actionContent, 1 to UiSupportUtils.actionBar and 2 to UiSupportUtils.actionRow.
 * Any other value goes to ComposeStateKt.actionItem. Each branch casts the first argument to the
 * Composer, ignores the second and returns UnitValue.INSTANCE.
 */
package app.presentation.screens;

import app.compose.lambda.Lambda2;
import runtime.Bitmask;
import androidx.compose.runtime.Composer;
import sections.ComposeSectionKt;
import states.ComposeStateKt;
import app.ui.support.UiSupportUtils;
import kotlin.jvm.functions.Function0;
import values.UnitValue;

/**
 * Lambda wrapper for composable bodies that take a click callback.
 */
public final class ComposeDispatchLambda implements Lambda2 {
    public final int index;
    public final Function0 block;

    public ComposeDispatchLambda(int flags, int index, Function0 block) {
        this.index = index;
        this.block = block;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        switch (index) {
            case 0: {
                // Each branch builds its changed mask with Bitmask.updateFlags(1) instead of
                // reading the caller's second argument.
                int changed = Bitmask.updateFlags(1);
                ComposeSectionKt.actionContent(block, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 1: {
                int changed = Bitmask.updateFlags(1);
                UiSupportUtils.actionBar(block, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 2: {
                int changed = Bitmask.updateFlags(1);
                UiSupportUtils.actionRow(block, composer, changed);
                return UnitValue.INSTANCE;
            }
            // Any index outside 0 to 2, including a negative one, takes this path.
            default: {
                int changed = Bitmask.updateFlags(1);
                ComposeStateKt.actionItem(block, composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
