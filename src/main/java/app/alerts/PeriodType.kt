package app.alerts

/** The periods days are counted in; stored by ordinal under "arrival_time_periods". */
enum class PeriodType {
    CURRENT_YEAR,
    LAST_HALF_YEAR,
    /** No period: the arrival screen gives it no dates. */
    NONE,
    CUSTOM_DATE,
    TAX_PERIOD;

    companion object {
        @JvmField
        val YEAR = CURRENT_YEAR

        @JvmField
        val HALF_YEAR = LAST_HALF_YEAR

        @JvmField
        val OTHER = CUSTOM_DATE

        @JvmField
        val ALL: List<PeriodType> = entries
    }
}
