/*
 * Captures the travel fields and a click callback. When invoked with a Composer, it forwards all
 * of them unchanged to ComposeSectionKt.travelContent. There is a single body, so no index field
 * exists and the second argument to invoke is ignored. The flags constructor argument is not kept.
 */
package app.presentation.screens;

import app.compose.lambda.Lambda1;
import app.compose.lambda.Lambda2;
import runtime.Bitmask;
import androidx.compose.runtime.Composer;
import sections.ComposeSectionKt;
import values.UnitValue;

/**
 * Lambda wrapper for composing travel details.
 */
public final class ComposeTravelLambda implements Lambda2 {
    public final String title;
    public final int count;
    public final long startMillis;
    public final long endMillis;
    public final boolean enabled;
    /**
     * Boxed Long, so it may be null; it is passed through as is.
     */
    public final Long limit;
    public final Lambda1 onClick;

  /** Creates a compose lambda for travel details. */
  public ComposeTravelLambda(String title, int count, long startMillis, long endMillis,
                              boolean enabled, Long limit, Lambda1 onClick, int flags) {
    this.title = title;
    this.count = count;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.enabled = enabled;
    this.limit = limit;
    this.onClick = onClick;
  }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // The changed mask is fixed by Bitmask.updateFlags(1) rather than taken from the caller.
        int changed = Bitmask.updateFlags(1);
        ComposeSectionKt.travelContent(title, count, startMillis, endMillis, enabled,
                limit, onClick, composer, changed);
        return UnitValue.INSTANCE;
    }
}
