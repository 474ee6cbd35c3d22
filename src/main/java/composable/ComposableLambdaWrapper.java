package composable;

/** The same composable lambda holder under the name the screens package uses. */
public class ComposableLambdaWrapper extends app.composable.ComposableLambdaWrapper {
    public ComposableLambdaWrapper(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
