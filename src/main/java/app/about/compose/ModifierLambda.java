/*
 * Replays one of nine row, label, divider or spacer composables with a stored Modifier, chosen by
 * kind. Kinds 0 to 7 each map to one composable, and any other value falls to
 * IconTextRowSecondary. invoke only checks that changed is an Integer and always returns the Unit
 * instance.
 */
package app.about.compose;

import app.navigation.NavigationUi;

import app.runtime.Bitmask;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.compose.lambda.Lambda2;

import app.util.UiHelpers;

import app.core.UnitValue;

public final class ModifierLambda implements Lambda2 {
    public final int kind;

    public final Modifier modifier;

    public ModifierLambda(int changed, int kind, Modifier modifier) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // Kind 8, a larger kind or a negative kind all land in the default branch.
        switch (this.kind) {
            case 0:
                // The spacer gets flags updated from 1, while every other branch starts from 7, so
                // the two groups receive different change masks.
                NavigationUi.navigationSpacer(modifier, composer, Bitmask.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            case 1:
                UiHelpers.WarningRow(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
            case 2:
                UiHelpers.IconTextCell(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
            case 3:
                UiHelpers.ShareRow(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
            case 4:
                UiHelpers.IconTextRow(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
            case 5:
                UiHelpers.LinkRow(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
            case 6:
                UiHelpers.IconLabel(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
            case 7:
                UiHelpers.Divider(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
            default:
                UiHelpers.IconTextRowSecondary(modifier, composer, Bitmask.updateChangedFlags(7));
                return UnitValue.INSTANCE;
        }
    }
}
