/*
 * Immutable period of type OTHER that holds an explicit start and end value and returns them
 * through the Period getters, so getStartMillis and getEndMillis yield them too. Equality and
 * hashing use only the two bounds.
 */
package app.alerts;

public final class CustomPeriod extends Period {
    public final long startDate;
    public final long endDate;

    public CustomPeriod(long startDate, long endDate) {
        super(PeriodType.OTHER);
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
        // A period of another subclass is never equal, even with identical bounds.
        if (!(obj instanceof CustomPeriod))
            return false;
        CustomPeriod other = (CustomPeriod) obj;
        if (startDate != other.startDate)
            return false;
        return endDate == other.endDate;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(startDate);
        // Example: start 1 and end 2 give 1 * 31 + 2 = 33.
        result = result * 31 + Long.hashCode(endDate);
        return result;
    }

    @Override
    public String toString() {
        return "Custom(startDate=" + startDate + ", endDate=" + endDate + ")";
    }
}
