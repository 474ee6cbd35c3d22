/*
 * Holds a text tag plus two untyped arguments and composes one of three bodies, chosen by index.
 * What value and extra must hold depends on the index. For 0 they are a String and an OptionState,
 * and for 1 a Function0 click callback and a Modifier. For any other index they are a String and a
 * Lambda1. The creator must pair the index with matching argument types, because each cast in
 * invoke throws ClassCastException on a mismatch.
 */
package app.presentation.screens;

import app.compose.lambda.Lambda1;
import app.compose.lambda.Lambda2;
import runtime.Bitmask;
import androidx.compose.runtime.Composer;
import sections.ComposeSectionKt;
import states.ComposeStateKt;
import ui.Modifier;
import kotlin.jvm.functions.Function0;
import foundation.OptionState;
import values.UnitValue;

/**
 * Lambda wrapper for composable bodies that take a text tag and two extra arguments.
 */
public final class ComposeStringLambda implements Lambda2 {
    public final int index;
    public final String tag;
    public final Object value;
    public final Object extra;

    public ComposeStringLambda(String tag, Object value, Object extra, int flags, int index) {
        this.index = index;
        this.tag = tag;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        switch (index) {
            case 0: {
                int changed = Bitmask.updateFlags(1);
                // A null extra passes this cast unchanged and reaches textContent as null.
                OptionState options = (OptionState) extra;
                ComposeSectionKt.textContent(tag, (String) value, options, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 1: {
                // This branch asks Bitmask.updateFlags for 385, where the other two branches pass
                // 1.
                int changed = Bitmask.updateFlags(385);
                Function0 onClick = (Function0) value;
                Modifier modifier = (Modifier) extra;
                ComposeStateKt.buttonContent(tag, onClick, modifier, composer, changed);
                return UnitValue.INSTANCE;
            }
            // Any index other than 0 or 1, including a negative one, lands here.
            default: {
                int changed = Bitmask.updateFlags(1);
                ComposeStateKt.inputContent(tag, (String) value, (Lambda1) extra, composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
