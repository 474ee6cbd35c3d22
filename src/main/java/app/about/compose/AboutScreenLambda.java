/*
 * Renders the About screen in three layers, chosen by kind. The default kind provides border,
 * surface-color and density composition locals around a ComposableLambdaWrapper. Kind 1 wraps its
 * content in the app theme. Kind 0 draws a navigate-up button bound to the fragment. Kind 1 builds
 * a kind-0 instance with the same fragment, so one AboutFragment flows from the theme down to the
 * button. Each branch skips its work when the composer allows it.
 */
package app.about.compose;

import app.navigation.NavigationUi;

import app.material.BorderStyle;
import app.material.DensityScale;
import app.material.LocalBorder;
import app.material.ShapeTokens;

import app.shape.CornerRadii;

import app.reflect.NavigateUpFunction;

import app.runtime.Bitmask;
import androidx.compose.runtime.Composer;
import app.runtime.ComposerCompanion;
import app.runtime.LocalProvider;
import app.runtime.ProvidedValue;

import app.composable.ComposableLambdaKt;
import app.composable.ComposableLambdaWrapper;

import app.compose.lambda.Lambda2;

import app.theme.AppColors;

import app.ui.support.UiSupportUtils;

import com.cyrotia.presentation.about.AboutFragment;

import app.graphics.Color;

import kotlin.jvm.functions.Function0;

import app.core.UnitValue;

public final class AboutScreenLambda implements Lambda2 {
    /**
     * Selects the branch in invoke: 0 is the button, 1 is the theme wrapper, and any other value
     * is the locals provider.
     */
    public final int kind;

    /**
     * Holds an AboutFragment for kinds 0 and 1 and a ComposableLambdaWrapper otherwise; a mismatch
     * fails with ClassCastException in invoke.
     */
    public final Object fragment;

    public AboutScreenLambda(Object target, int kind) {
        this.kind = kind;
        this.fragment = target;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Skips only when the low two bits of changed equal 2 and the composer can skip.
                // For example, changed 6 gives 6 & 3 = 2 and may skip, while changed 1 gives 1 and
                // always composes.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(-1213148985);
                    AboutFragment aboutFragment = (AboutFragment) this.fragment;
                    boolean changedFragment = composer.changed(aboutFragment);
                    Object rememberedValue = composer.rememberedValue();
                    // Builds a new navigateUp reference only when the fragment differs from the
                    // last composition or nothing is remembered yet, so the same function object
                    // is reused across recompositions.
                    if (changedFragment || rememberedValue == ComposerCompanion.Empty) {
                        rememberedValue = new NavigateUpReference(0, aboutFragment, AboutFragment.class, "navigateUp", "navigateUp()V", 0, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    NavigateUpFunction navigateUpFunction = (NavigateUpFunction) rememberedValue;

                    // Closes the group opened above; start and end calls must pair up, or the
                    // composer's group structure no longer matches.
                    composer.endReplaceableGroup();
                    NavigationUi.navigateUpButton((Function0) navigateUpFunction, composer, 0);
                }
                return UnitValue.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Passes a kind-0 lambda for the same fragment as the theme's content, so the
                    // theme composes the navigate-up button.
                    UiSupportUtils.AppTheme(false, ComposableLambdaKt.composableLambda(1416423862, new AboutScreenLambda((AboutFragment) fragment, 0), composer2), composer2, 48);
                }
                return UnitValue.INSTANCE;
            default:
                Composer composer3 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {

                    long color = AppColors.primary;
                    float red = Color.red(color);

                    ProvidedValue[] layoutDirectionModifier = new ProvidedValue[3];
                    LocalProvider localProvider = LocalBorder.localBorder;

                    // Builds the border style from the primary color, with the same radius on all
                    // four corners.
                    BorderStyle borderStyle = new BorderStyle(color, new CornerRadii(red, red, red, red));

                    layoutDirectionModifier[0] = localProvider.provides(borderStyle);
                    layoutDirectionModifier[1] = ShapeTokens.localShapes.provides(new Color(AppColors.surface));
                    layoutDirectionModifier[2] = DensityScale.localDensity.provides(Float.valueOf(1.0f));


                    // Runs the stored wrapper's content with these three values in scope as
                    // composition locals.
                    Bitmask.CompositionLocalProvider(layoutDirectionModifier, (ComposableLambdaWrapper) fragment, composer3, 8);
                }
                return UnitValue.INSTANCE;
        }
    }
}
