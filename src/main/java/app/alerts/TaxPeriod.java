/*
 * Period of the type given to the constructor, shared through instance built with TAX_PERIOD. It
 * does not override the date getters, so its start and end are both 0.
 */
package app.alerts;

public final class TaxPeriod extends Period {
    public static final TaxPeriod instance = new TaxPeriod(PeriodType.TAX_PERIOD);

    public TaxPeriod(PeriodType type) {
        super(type);
    }

    /**
     * Equality checks only the class, so two TaxPeriods built with different types still compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TaxPeriod))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 816610467;
    }

    @Override
    public String toString() {
        return "Tax";
    }
}
