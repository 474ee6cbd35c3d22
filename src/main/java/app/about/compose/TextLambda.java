/*
 * Replays a text composable with a stored string. Kind 0 shows a navigation title, kind 1 a
 * section title, and any other kind a bullet text. Each branch passes change flags updated from 1
 * and returns the Unit instance.
 */
package app.about.compose;

import app.navigation.NavigationUi;

import app.section.ComposeSectionKt;

import app.runtime.Bitmask;
import androidx.compose.runtime.Composer;

import app.screens.BulletTexts;

import app.compose.lambda.Lambda2;

import app.core.UnitValue;

public final class TextLambda implements Lambda2 {
    public final int kind;

    /**
     * Passed unchanged to whichever text composable kind selects.
     */
    public final String text;


    public TextLambda(String text, int changed, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        switch (this.kind) {
            case 0:
                NavigationUi.navigationTitle(text, composer, Bitmask.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            case 1:
                ComposeSectionKt.sectionTitle(text, composer, Bitmask.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            default:
                BulletTexts.bulletText(text, composer, Bitmask.updateChangedFlags(1));
                return UnitValue.INSTANCE;
        }
    }
}
