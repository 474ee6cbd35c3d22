/*
 * Adapts a screen state and its event callback to a two-argument composable lambda. invoke casts
 * the first argument to the Composer and ignores the second. It then renders
 * ComposeSectionKt.stateContent with the stored state and callback and returns UnitValue.INSTANCE.
 * The flags constructor argument is not kept in any field.
 */
package app.presentation.screens;

import app.compose.lambda.Lambda1;
import app.compose.lambda.Lambda2;
import runtime.Bitmask;
import androidx.compose.runtime.Composer;
import sections.ComposeSectionKt;
import values.UnitValue;

/** Lambda wrapper that composes the screen content for a state. */
public final class ComposeActionLambda implements Lambda2 {
    public final int index;
    public final CountryDetailState state;
    public final Lambda1 onAction;

    /** Creates a compose lambda for the given state and event callback. */
    public ComposeActionLambda(CountryDetailState state, Lambda1 onAction, int flags, int index) {
        this.index = index;
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Both the 0 branch and every other index make the same call, so the stored index does not
        // change what is rendered.
        switch (index) {
            case 0: {
                // The changed mask comes from Bitmask.updateFlags(1) rather than from the caller's
                // second argument.
                int changed = Bitmask.updateFlags(1);
                ComposeSectionKt.stateContent(state, onAction, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                int changed = Bitmask.updateFlags(1);
                ComposeSectionKt.stateContent(state, onAction, composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
