/*
 * Draws one fixed icon from a painter resource, tinted with the app background color and given a
 * modifier built from Modifier.Companion and 24. It does this unless the low bits of changed equal
 * 2 and the composer can skip.
 */
package app.about.compose;

import app.material.IconComposable;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.compose.lambda.Lambda2;

import app.theme.AppColors;

import app.core.UnitValue;

public final class IconCardLambda implements Lambda2 {
    /**
     * Stateless, so one shared instance is enough; AboutComposables wraps it.
     */
    public static final IconCardLambda INSTANCE = new IconCardLambda();

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconComposable.Icon(PainterResources_androidKt.painterResource(2131231011, composer, 6), androidx.compose.foundation.layout.c_2.h(Modifier.Companion, 24), AppColors.background, composer, 3504);
        }
        return UnitValue.INSTANCE;
    }
}
