package app.alerts

/** The periods days are counted in; stored by ordinal under "arrival_time_periods". */
enum class PeriodType {
    CURRENT_YEAR,
    LAST_HALF_YEAR,
    TAX_PERIOD,
    CUSTOM_DATE;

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
