/*
 * Holds one static ComposableLambdaWrapper around the IconCardLambda singleton, built at class
 * load.
 */
package app.about.compose;

import app.composable.ComposableLambdaWrapper;

public abstract class AboutComposables {
    public static final ComposableLambdaWrapper content;

    static {
        content = new ComposableLambdaWrapper(1620150994, IconCardLambda.INSTANCE, false);
    }
}
