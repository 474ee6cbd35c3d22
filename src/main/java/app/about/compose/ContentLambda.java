/*
 * Re-invokes a navigation, centered-content or state-binding composable with stored arguments,
 * chosen by kind. The Function0 constructor takes kind as given. The Modifier constructor always
 * sets kind 2, which sends invoke to the bindState branch. Each branch returns the Unit instance.
 */
package app.about.compose;

import app.navigation.NavigationUi;

import app.runtime.Bitmask;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.compose.lambda.Lambda2;

import app.state.ComposeStateKt;

import app.util.ComposeHelpers;

import kotlin.jvm.functions.Function0;

import app.core.UnitValue;

public final class ContentLambda implements Lambda2 {
    public final int kind;

    public final int flags;
    public final Object content;

    /**
     * Ignores its second argument and always takes kind 2.
     */
    public ContentLambda(int flags, int kindIgnored, Modifier modifier) {
        this.kind = 2;
        this.flags = flags;
        this.content = modifier;
    }

    public ContentLambda(int flags, int kind, Function0 handler) {
        this.kind = kind;
        this.content = handler;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        switch (this.kind) {
            case 0:
                // Forces the lowest bit of the stored flags on before updating them, so flags 6
                // becomes 7. The default branch starts from 1 alone and passes flags to bindState
                // as its first argument.
                int updateChangedFlags = Bitmask.updateChangedFlags(this.flags | 1);
                NavigationUi.navigateUpButton((Function0<UnitValue>) this.content, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            case 1:
                int updateChangedFlags2 = Bitmask.updateChangedFlags(this.flags | 1);
                ComposeHelpers.centeredContent((Function0<UnitValue>) this.content, composer, updateChangedFlags2);
                return UnitValue.INSTANCE;
            default:
                int updateChangedFlags3 = Bitmask.updateChangedFlags(1);
                ComposeStateKt.bindState(this.flags, updateChangedFlags3, composer, (Modifier) this.content);
                return UnitValue.INSTANCE;
        }
    }
}
