package app.presentation.screens;

import androidx.compose.runtime.Composer;
import app.compose.lambda.Lambda2;

/** The country detail's loading indicator, shown until the country's rules are read. */
public final class ComposableCacheBody implements Lambda2 {
    public static final ComposableCacheBody INSTANCE = new ComposableCacheBody();

    @Override
    public Object invoke(Object composer, Object changed) {
        LoadingIndicatorKt.LoadingIndicator((Composer) composer, ((Number) changed).intValue() & 1);
        return kotlin.Unit.INSTANCE;
    }
}
