/*
 * Pairs a Lambda1 callback with an int kind. Both are final and set only by the constructor.
 */
package app.arrival;

import app.compose.lambda.Lambda1;

public final class CallbackHolder {
    public final int kind;
    public final Lambda1 callback;

    public CallbackHolder(Lambda1 lambda1, int i) {
        this.kind = i;
        this.callback = lambda1;
    }
}
