/*
 * Immutable period of type HALF_YEAR that carries its own start and end value and returns them
 * through the Period getters, which the millis getters reuse. Two instances are equal exactly when
 * both bounds match.
 */
package app.alerts;

public final class HalfYearPeriod extends Period {
    public final long startDate;
    public final long endDate;

    public HalfYearPeriod(long startDate, long endDate) {
        super(PeriodType.HALF_YEAR);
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
        // The class check is exact, so a YearPeriod or CustomPeriod with the same bounds is not
        // equal.
        if (!(obj instanceof HalfYearPeriod))
            return false;
        HalfYearPeriod other = (HalfYearPeriod) obj;
        if (startDate != other.startDate)
            return false;
        return endDate == other.endDate;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(startDate);
        // Example: start 3 and end 5 give 3 * 31 + 5 = 98.
        result = result * 31 + Long.hashCode(endDate);
        return result;
    }

    @Override
    public String toString() {
        return "HalfYear(startDate=" + startDate + ", endDate=" + endDate + ")";
    }
}
