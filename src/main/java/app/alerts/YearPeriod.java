/*
 * Immutable period of type YEAR that holds its own start and end value and exposes them through
 * the Period getters. Period.EMPTY is an instance of it with both bounds 0.
 */
package app.alerts;

public final class YearPeriod extends Period {
    public final long startDate;
    public final long endDate;

    public YearPeriod(long startDate, long endDate) {
        super(PeriodType.YEAR);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public long getEndDate() {
        return endDate;
    }

    @Override
    public long getStartDate() {
        return startDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The exact class check means a HalfYearPeriod with the same bounds is never equal.
        if (!(obj instanceof YearPeriod))
            return false;
        YearPeriod other = (YearPeriod) obj;
        if (startDate != other.startDate)
            return false;
        return endDate == other.endDate;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(startDate);
        // Example: EMPTY has start 0 and end 0, so its hash is 0 * 31 + 0 = 0.
        result = result * 31 + Long.hashCode(endDate);
        return result;
    }

    @Override
    public String toString() {
        return "Year(startDate=" + startDate + ", endDate=" + endDate + ")";
    }
}
