package app.alerts

/**
 * Only notResidentAnyCountryDaysToResidence may be null; every other field, including both
 * descriptions, is required.
 */
data class CountryInfoEntity(val code: String,
                             val offsetFirstDate: Long,
                             val offsetLastDate: Long,
                             val offsetMiddleDate: Long,
                             val daysToResidence: Long,
                             val notResidentAnyCountryDaysToResidence: Long?,
                             val description: LocalizedInfoEntity,
    val descriptionPlus: LocalizedInfoEntity) {
    /** Whether the arrival day counts as a day in the country (1) or not (0). */
    val countArrivalDay: Long get() = offsetFirstDate

    val countDepartureDay: Long get() = offsetLastDate

    /** 0 where the country has no tax period to count days in. */
    val taxPeriodStart: Long get() = offsetMiddleDate
}
