/*
 * Wraps AboutFragment's navigateUp as a no-argument Kotlin function: the superclass keeps the
 * bound receiver, and invoke casts it back and calls it.
 */
package app.about.compose;

import app.reflect.NavigateUpFunction;
import com.cyrotia.presentation.about.AboutFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The reference AboutFragment::navigateUp, kept by the about screen's back button. */
public final class NavigateUpReference extends FunctionReferenceImpl implements NavigateUpFunction, Function0 {
    public NavigateUpReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Unit invoke() {
        ((AboutFragment) getBoundReceiver()).navigateUp();
        return Unit.INSTANCE;
    }
}
