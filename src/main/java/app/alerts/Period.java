/*
 * Base for time periods, tagged with a PeriodType that subclasses pass to the constructor. Both
 * date getters return 0 unless overridden, and the millis getters simply delegate to them.
 */
package app.alerts;

public abstract class Period {
    /**
     * Shared placeholder: a YearPeriod whose start and end are both 0.
     */
    public static final YearPeriod EMPTY = new YearPeriod(0L, 0L);
    public static final PeriodType TAX_PERIOD = PeriodType.TAX_PERIOD;
    public final PeriodType type;

    public Period(PeriodType type) {
        this.type = type;
    }

    public long getEndDate() {
        return 0L;
    }

    public long getStartDate() {
        return 0L;
    }

    /**
     * Overriding getStartDate in a subclass changes this result too.
     */
    public long getStartMillis() {
        return getStartDate();
    }

    public long getEndMillis() {
        return getEndDate();
    }
}
